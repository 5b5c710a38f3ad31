/*
 * Handler that receives the message codes posted by the activity's listeners. A refresh request
 * shows a loading popup and reloads the rooms. REFRESH_COMPLETED binds the status adapter and
 * sizes the state and date grids to NEXT_DAY_NUM columns. The activity's count tells the first
 * completed load, which hides the full-screen loading animation, from later ones, which hide the
 * popup.
 */
package com.quavoto.tomasky.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.PromptManager;

class StatusHandler extends Handler {
    final RoomStatusFoldActivity activity;

    StatusHandler(RoomStatusFoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

            //显示加载框并刷新房间列表
            case RoomStatusFoldActivity.REFRESH_ROOM_STATUS_ACTION:
                // The popup is posted as a runnable, so it runs after this message is handled,
                // while refreshRoomList starts right away.
                activity.handler.post(new ShowPopupRunnable(this));
                activity.refreshRoomList();
                break;
            //更新房态和日期表格
            case RoomStatusFoldActivity.REFRESH_COMPLETED:
                activity.stateGv.setAdapter(activity.roomStatusAdapter);
                // If NEXT_DAY_NUM were 7 and columWidth 100, both grids would be 700 wide, and the
                // date grid would be one cell (100) high.
                int gridwidth = RoomStatusFoldActivity.NEXT_DAY_NUM * activity.columWidth;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridwidth, LinearLayout.LayoutParams.MATCH_PARENT);
                activity.stateGv.setLayoutParams(params);
                activity.stateGv.setColumnWidth(activity.columWidth);
                activity.stateGv.setNumColumns(RoomStatusFoldActivity.NEXT_DAY_NUM);

                LinearLayout.LayoutParams gParams = new LinearLayout.LayoutParams(gridwidth, activity.columWidth);
                activity.dateGv.setLayoutParams(gParams);
                activity.dateGv.setNumColumns(RoomStatusFoldActivity.NEXT_DAY_NUM);
                if (activity.count == 0) {
                    activity.loadingAnima.setVisibility(View.GONE);
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.anima.stop();
                } else {
                    PromptManager.hidePopupWindow();
                }
                // count only grows on completion, so failures never move the screen past
                // first-load mode.
                activity.count++;
                break;
            //请求失败
            case RoomStatusFoldActivity.GET_ROOM_LIST_FAILED:

            case RoomStatusFoldActivity.GET_PRICE_LOCKED_FAILED:

            case RoomStatusFoldActivity.GET_ROOM_STATUS_FAILED:
                // The three failure codes share this branch. Once a load has completed, the
                // refresh popup is hidden before the toast.
                if (activity.count != 0)
                    PromptManager.hidePopupWindow();
                PromptManager.showToast(activity.context, R.string.webservice_connection_failed);
                break;
            default:
                break;
        }
    }
}
