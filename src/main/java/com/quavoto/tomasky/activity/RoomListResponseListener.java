/*
 * Volley success callback for the room list request. It parses the JSON into an InnRoomEntity. On
 * status 200 it stores the rooms in the static roomList, indexes them by id, and calls
 * getPriceLocked and groupData. It then sizes the room grid and posts GET_ROOM_LIST_SUCCESS. A
 * null or empty body, or any other status, sends no message at all.
 */
package com.quavoto.tomasky.activity;

import android.app.Activity;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.InnRoomBean;
import com.quavoto.tomasky.entity.InnRoomEntity;
import com.quavoto.tomasky.utils.StringUtil;
import com.quavoto.tomasky.widget.dialog.SweetAlertDialog;

class RoomListResponseListener implements Response.Listener<String> {
    final RoomStatusFoldActivity activity;

    RoomListResponseListener(RoomStatusFoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String json) {
        if (!StringUtil.isNullOrEmpty(json)) {
            InnRoomEntity entity = JSON.parseObject(json, InnRoomEntity.class);

            if (200 == entity.getStatus()) {
                RoomStatusFoldActivity.roomList = entity.getInnRooms();
                // An empty list shows a reminder dialog, but only while the activity is not
                // finishing. Processing still continues with zero rooms.
                if (RoomStatusFoldActivity.roomList.size() == 0 && !((Activity) activity.context).isFinishing()) {
                    new SweetAlertDialog(activity.context, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText(activity.context.getResources().getString(R.string.reminder))
                            .setContentText(activity.context.getResources().getString(R.string.no_room_reminder))
                            .setConfirmText(activity.context.getResources().getString(R.string.confirm))
                            .setConfirmClickListener(new ReminderDismissListener(this)).show();

                }
                for (InnRoomBean room : RoomStatusFoldActivity.roomList) {
                    // A repeated id overwrites the earlier entry. The map is not cleared here, so
                    // entries from earlier loads stay.
                    activity.roomBeanMap.put(room.getId(), room);
                }

                activity.getPriceLocked();
                activity.groupData();

                int count = RoomStatusFoldActivity.roomList.size();

                // The grid height is one square cell per room: 8 rooms with columWidth 120 give a
                // 120 by 960 grid.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.columWidth, count * activity.columWidth);
                activity.roomGv.setLayoutParams(params);

                activity.handler.sendEmptyMessage(RoomStatusFoldActivity.GET_ROOM_LIST_SUCCESS);
            }
        }
    }
}
