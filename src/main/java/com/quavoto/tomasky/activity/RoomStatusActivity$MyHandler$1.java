package com.quavoto.tomasky.activity;

import com.quavoto.tomasky.comm.PromptManager;

class RoomStatusActivity$MyHandler$1
  implements Runnable
{
  final RoomStatusActivity$MyHandler this$1;

  RoomStatusActivity$MyHandler$1(RoomStatusActivity$MyHandler paramMyHandler)
  {
    this.this$1 = paramMyHandler;
  }

  @Override
  public void run()
  {
    // This is posted, so it runs after refreshRoomList() has started in the same message.
    PromptManager.showPopupWindow(this.this$1.activity.context, this.this$1.activity.getWindow().getDecorView());
  }
}
