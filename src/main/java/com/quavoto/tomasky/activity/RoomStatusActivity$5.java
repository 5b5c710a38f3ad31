package com.quavoto.tomasky.activity;

import android.view.View;

import com.quavoto.tomasky.utils.DateUtil;

class RoomStatusActivity$5
  implements View.OnClickListener
{
  final RoomStatusActivity this$0;

  RoomStatusActivity$5(RoomStatusActivity paramRoomStatusActivity)
  {
    this.this$0 = paramRoomStatusActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    // move the shown dates five days ahead and reload
    this.this$0.currDateStr = DateUtil.addDate(this.this$0.currDateStr, 5L);
    this.this$0.handler.sendEmptyMessage(37);
  }
}
