package com.quavoto.tomasky.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.PromptManager;

class RoomStatusActivity$MyHandler extends Handler
{
  final RoomStatusActivity activity;

  RoomStatusActivity$MyHandler(RoomStatusActivity paramRoomStatusActivity)
  {
    this.activity = paramRoomStatusActivity;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    switch (paramMessage.what)
    {
    case 32:
    case 34:
    case 36:
      // count is zero only before the first layout, when no popup has been shown yet.
      if (this.activity.count != 0)
        PromptManager.hidePopupWindow();
      PromptManager.showToast(this.activity.context, R.string.webservice_connection_failed);
      break;
    case 37:
    {
      this.activity.handler.post(new RoomStatusActivity$MyHandler$1(this));
      this.activity.refreshRoomList();
      break;
    }
    case 38:
    {
      this.activity.stateGv.setAdapter(this.activity.roomStatusAdapter);
      // Grid width is NEXT_DAY_NUM times columWidth, so 5 days at 100 px give 500 px.
      int i = RoomStatusActivity.NEXT_DAY_NUM * this.activity.columWidth;
      LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(i, -1);
      this.activity.stateGv.setLayoutParams(localLayoutParams1);
      this.activity.stateGv.setColumnWidth(this.activity.columWidth);
      this.activity.stateGv.setNumColumns(RoomStatusActivity.NEXT_DAY_NUM);
      LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(i, this.activity.columWidth);
      this.activity.dateGv.setLayoutParams(localLayoutParams2);
      this.activity.dateGv.setNumColumns(RoomStatusActivity.NEXT_DAY_NUM);
      // The first completion hides the full-screen loading animation; later ones hide the popup
      // from message 37.
      if (this.activity.count == 0)
      {
        this.activity.loadingAnima.setVisibility(8);
        this.activity.loadingLayout.setVisibility(8);
        this.activity.anima.stop();
      }
      else
      {
        PromptManager.hidePopupWindow();
      }
      // After the first pass, later loads and failures use the popup path.
      this.activity.count = (1 + this.activity.count);
      break;
    }
    default:
      break;
    }
  }
}
