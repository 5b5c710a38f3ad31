package com.quavoto.tomasky.activity;

import android.view.View;

import com.quavoto.tomasky.utils.DateUtil;

class NextDateClickListener implements View.OnClickListener {

    final RoomStatusHorizFoldActivity this$0;

    NextDateClickListener(RoomStatusHorizFoldActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(View view) {
        // Steps the shown window forward five days, and message 37 then reloads the room list for
        // it.
        this.this$0.currDateStr = DateUtil.addDate(this.this$0.currDateStr, 5L);
        this.this$0.handler.sendEmptyMessage(37);
    }
}
