package com.quavoto.tomasky.activity;

import android.view.View;

import com.quavoto.tomasky.utils.DateUtil;

import java.util.Date;

class DealWithOrderAddRoomClickListener
  implements View.OnClickListener
{
  final DealWithOrderActivity activity;
  
  DealWithOrderAddRoomClickListener(DealWithOrderActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Resets the range to a one-night stay from today to tomorrow, both formatted by
   * DateUtil.dateFormat, then asks for rooms.
   */
  public void onClick(View view)
  {
    DealWithOrderActivity orderActivity = this.activity;
    Date today = new Date();
    orderActivity.fromDate = DateUtil.dateFormat(today);
    DealWithOrderActivity orderActivity2 = this.activity;
    Date tomorrow = DateUtil.addDay(new Date(), 1);
    orderActivity2.toDate = DateUtil.dateFormat(tomorrow);
    this.activity.getAliveRoom(17);
  }
}
