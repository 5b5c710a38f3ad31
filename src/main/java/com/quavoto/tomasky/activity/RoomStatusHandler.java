package com.quavoto.tomasky.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.PromptManager;

class RoomStatusHandler extends Handler {

    final RoomStatusHorizFoldActivity this$0;

    RoomStatusHandler(RoomStatusHorizFoldActivity activity) {
        this.this$0 = activity;
    }

    /**
     * count records completed status loads and decides whether feedback goes through the loading
     * animation or the popup.
     */
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 32:
            case 34:
            case 36:
                // connection failed: hide the loading indicator and tell the user
                if (this.this$0.count > 0)
                    PromptManager.hidePopupWindow();
                else {
                    this.this$0.loadingAnima.setVisibility(8);
                    this.this$0.loadingLayout.setVisibility(8);
                    this.this$0.anima.stop();
                }
                PromptManager.showToast(this.this$0.context, R.string.webservice_connection_failed);
                break;

            case 37:
                // The popup is posted, so it appears after this message returns, when
                // refreshRoomList has already been called.
                this.this$0.handler.post(new Runnable() {
                    public void run() {
                        PromptManager.showPopupWindow(RoomStatusHandler.this.this$0.context, RoomStatusHandler.this.this$0.getWindow().getDecorView());
                    }

                });
                this.this$0.refreshRoomList();
                break;

            case 38:
                this.this$0.gvState.setAdapter(this.this$0.roomStatusAdapter);

                // The grid is one column per room and NEXT_DAY_NUM rows. For example, 10 rooms, 7
                // days and a width of 80 give 800 by 560.
                int height = RoomStatusHorizFoldActivity.NEXT_DAY_NUM * this.this$0.columWidth;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.this$0.roomList.size() * this.this$0.columWidth, height);

                this.this$0.gvState.setLayoutParams(layoutParams);
                this.this$0.gvState.setColumnWidth(this.this$0.columWidth);
                this.this$0.gvState.setNumColumns(this.this$0.roomList.size());

                // The date column is one cell wide and as tall as the state grid, so its rows line
                // up with the grid.
                layoutParams = new LinearLayout.LayoutParams(this.this$0.columWidth, height);

                this.this$0.gvDate.setLayoutParams(layoutParams);
                // the first load ends the loading animation, later loads hide the popup
                if (this.this$0.count > 0)
                    PromptManager.hidePopupWindow();
                else {
                    this.this$0.loadingAnima.setVisibility(8);
                    this.this$0.loadingLayout.setVisibility(8);
                    this.this$0.anima.stop();
                }
                // count is only incremented here, so failures before the first successful load
                // still stop the loading animation.
                this.this$0.count = (1 + this.this$0.count);
                break;

            default:
                break;
        }
    }
}
