package com.quavoto.tomasky.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RoomStatusActivity$9
  implements Response.ErrorListener
{
  final RoomStatusActivity this$0;

  RoomStatusActivity$9(RoomStatusActivity paramRoomStatusActivity)
  {
    this.this$0 = paramRoomStatusActivity;
  }

  @Override
  public void onErrorResponse(VolleyError paramVolleyError)
  {
    // Message 32 shows a connection-failure toast and hides the popup after the first load.
    this.this$0.handler.sendEmptyMessage(32);
  }
}
