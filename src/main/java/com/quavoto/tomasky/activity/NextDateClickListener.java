/*
 * Moves the activity's current date string forward five days with DateUtil.addDate. It then posts
 * REFRESH_ROOM_STATUS_ACTION so the handler reloads rooms for the new window.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.quavoto.tomasky.utils.DateUtil;

class NextDateClickListener implements View.OnClickListener {
    final RoomStatusFoldActivity activity;

    NextDateClickListener(RoomStatusFoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //加5天
        activity.currDateStr = DateUtil.addDate(activity.currDateStr, 5L);
        //重新查询房间列表
        activity.handler.sendEmptyMessage(RoomStatusFoldActivity.REFRESH_ROOM_STATUS_ACTION);
    }

}
