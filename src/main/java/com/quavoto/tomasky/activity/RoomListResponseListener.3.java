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
 * Handles the room list reply. Empty bodies and non-200 statuses are dropped without any message,
 * so the previous room data stays.
 */
class RoomListResponseListener implements Response.Listener<String> {
    final RoomStatusHorizFoldActivity this$0;

    RoomListResponseListener(RoomStatusHorizFoldActivity activity) {
        this.this$0 = activity;
    }

    public void onResponse(String response) {
        if (!StringUtil.isNullOrEmpty(response)) {
            InnRoomEntity entity = JSON.parseObject(response, InnRoomEntity.class);

            if (200 == entity.getStatus()) {
                this.this$0.roomList = entity.getInnRooms();
                // The empty-list dialog is skipped once the activity is finishing, because a
                // dialog cannot be shown on a finishing activity.
                if ((this.this$0.roomList.size() == 0) && (!((Activity) this.this$0.context).isFinishing()))
                    new SweetAlertDialog(this.this$0.context, 0)
                            .setTitleText(this.this$0.context.getResources().getString(R.string.reminder))
                            .setContentText(this.this$0.context.getResources().getString(R.string.no_room_reminder))
                            .setConfirmText(this.this$0.context.getResources().getString(R.string.confirm))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                public void onClick(SweetAlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();

                // A bean whose id is already in the map replaces the earlier entry.
                for (InnRoomBean bean : this.this$0.roomList) {
                    this.this$0.roomBeanMap.put(bean.getId(), bean);
                }
                this.this$0.getPriceLocked();

                this.this$0.groupData();

                int size = this.this$0.roomList.size();
                // Each room gets one square column. For example, 12 rooms at a columWidth of 80
                // give a grid 960 wide and 80 high.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size * this.this$0.columWidth, this.this$0.columWidth);

                this.this$0.gvRoom.setLayoutParams(layoutParams);
                this.this$0.gvRoom.setNumColumns(size);

                this.this$0.handler.sendEmptyMessage(31);
            }
        }
    }
}
