/*
 * Handles room status loading messages for the activity. Failure and completion messages share one
 * rule keyed on the activity's count: while count is zero, the loading animation and its layout
 * are stopped and hidden; once count is above zero, only the popup is hidden. A refresh message
 * shows the popup and reloads the room list. Completion sizes the two grids and increments count.
 */
package com.quavoto.tomasky.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.PromptManager;

class RoomStatusHandler extends Handler {

    final RoomStatusHorizFoldActivity activity;

    RoomStatusHandler(RoomStatusHorizFoldActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case RoomStatusHorizFoldActivity.GET_ROOM_LIST_FAILED:
            case RoomStatusHorizFoldActivity.GET_PRICE_LOCKED_FAILED:
            case RoomStatusHorizFoldActivity.GET_ROOM_STATUS_FAILED:
                // connection failed: hide the loading indicator and tell the user
                if (this.activity.count > 0)
                    PromptManager.hidePopupWindow();
                else {
                    this.activity.loadingAnima.setVisibility(View.GONE);
                    this.activity.loadingLayout.setVisibility(View.GONE);
                    this.activity.anima.stop();
                }
                PromptManager.showToast(this.activity.context, R.string.webservice_connection_failed);
                break;

            case RoomStatusHorizFoldActivity.REFRESH_ROOM_STATUS_ACTION:
                // The popup is shown from a runnable posted to the activity's handler, while
                // refreshRoomList is called directly here.
                this.activity.handler.post(new Runnable() {
                    public void run() {
                        PromptManager.showPopupWindow(RoomStatusHandler.this.activity.context, RoomStatusHandler.this.activity.getWindow().getDecorView());
                    }

                });
                this.activity.refreshRoomList();
                break;

            case RoomStatusHorizFoldActivity.REFRESH_COMPLETED:
                this.activity.gvState.setAdapter(this.activity.roomStatusAdapter);

                // The state grid is one column per room and NEXT_DAY_NUM column widths tall. For
                // example, 5 rooms, a column width of 100 and NEXT_DAY_NUM of 30 give a grid 500
                // wide and 3000 high.
                int height = RoomStatusHorizFoldActivity.NEXT_DAY_NUM * this.activity.columWidth;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.activity.roomList.size() * this.activity.columWidth, height);

                this.activity.gvState.setLayoutParams(layoutParams);
                this.activity.gvState.setColumnWidth(this.activity.columWidth);
                this.activity.gvState.setNumColumns(this.activity.roomList.size());

                // The date grid is one column wide and gets the same height as the state grid.
                layoutParams = new LinearLayout.LayoutParams(this.activity.columWidth, height);

                this.activity.gvDate.setLayoutParams(layoutParams);
                // the first load ends the loading animation, later loads hide the popup
                if (this.activity.count > 0)
                    PromptManager.hidePopupWindow();
                else {
                    this.activity.loadingAnima.setVisibility(View.GONE);
                    this.activity.loadingLayout.setVisibility(View.GONE);
                    this.activity.anima.stop();
                }
                // Counts completed loads, so later failures and completions only hide the popup
                // and leave the loading animation alone.
                this.activity.count++;
                break;

            default:
                break;
        }
    }
}
