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

/**
 * Stores the room list and sizes the room header grid to one column per room.
 */
class RoomListResponseListener implements Response.Listener<String>
{
    final RoomStatusHorizActivity activity;

    RoomListResponseListener(RoomStatusHorizActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        // An empty body, like a non-200 status, sends no handler message, so the loading indicator
        // is left as is.
        if(StringUtil.isNullOrEmpty(response)) return;
        InnRoomEntity entity = JSON.parseObject(response, InnRoomEntity.class);
        if (200 == entity.getStatus())
        {
            activity.roomList = entity.getInnRooms();
            // activity.context must be an Activity. The isFinishing check stops the dialog from
            // being shown on a closing screen.
            if(activity.roomList.size()==0&&!((Activity)activity.context).isFinishing())
            {
                new SweetAlertDialog(activity.context, 0)
                        .setTitleText(activity.context.getResources().getString(R.string.reminder))
                        .setContentText(activity.context.getResources().getString(R.string.no_room_reminder))
                        .setConfirmText(activity.context.getResources().getString(R.string.confirm))
                        .setConfirmClickListener(new ReminderDismissListener(this))
                        .show();
            }
            for (InnRoomBean room : activity.roomList)
                activity.roomBeanMap.put(room.getId(), room);
            activity.getPriceLocked();
            activity.roomAdapter.setRooms(activity.roomList);

            // For example, 5 rooms at a columWidth of 120 px give a 600 x 120 grid. With no rooms,
            // the width is 0.
            int columns = activity.roomList.size();
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(activity.columWidth * columns, activity.columWidth);
            activity.gvRoom.setLayoutParams(para);
            activity.gvRoom.setNumColumns(columns);

            activity.handler.sendEmptyMessage(31);
        }
    }
}
