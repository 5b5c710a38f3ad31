package com.quavoto.tomasky.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.PromptManager;

/**
 * count selects the indicator. While it is 0, loads use the loading layout and animation; after
 * that, they use the popup.
 */
class StatusHandler extends Handler
{
    final RoomStatusHorizActivity activity;

    StatusHandler(RoomStatusHorizActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 32:
            case 34:
            case 36:
                // All failure codes share one path: hide the indicator this load showed, then
                // toast.
                if(activity.count>0)
                    PromptManager.hidePopupWindow();
                else
                {
                    activity.loadingAnima.setVisibility(View.GONE);
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.anima.stop();
                }
                PromptManager.showToast(activity.context, R.string.webservice_connection_failed);
                break;
            case 37://刷新房间列表
                // Posting defers the popup until this message is handled, so refreshRoomList is
                // called first.
                activity.handler.post(new ShowPopupRunnable(this));
                activity.refreshRoomList();
                break;
            case 38:
                activity.gvState.setAdapter(activity.roomStatusAdapter);
                //计算GridView的宽、高
                int height = RoomStatusHorizActivity.NEXT_DAY_NUM * activity.columWidth;
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(activity.columWidth * activity.roomList.size(), height);
                activity.gvState.setLayoutParams(params1);
                activity.gvState.setColumnWidth(activity.columWidth);
                activity.gvState.setNumColumns(activity.roomList.size());
                // gvDate is one column wide and as tall as gvState, so each date lines up with its
                // row.
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(activity.columWidth, height);
                activity.gvDate.setLayoutParams(params2);
                if(activity.count>0)
                    PromptManager.hidePopupWindow();
                else
                {
                    activity.loadingAnima.setVisibility(View.GONE);
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.anima.stop();
                }
                // Only a successful status load raises count, so after a failed first load the
                // next one still uses the loading layout.
                activity.count++;
                break;
        }
    }
}
