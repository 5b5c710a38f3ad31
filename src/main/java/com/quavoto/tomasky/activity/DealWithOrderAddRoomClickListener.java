/*
 * On click, sets the activity's search range to today through tomorrow (one night), formatted by
 * DateUtil. It then asks the activity for available rooms with the SHOW_ADD_ROOM code.
 */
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
  
  public void onClick(View view)
  {
    Date today = new Date();
    this.activity.fromDate = DateUtil.dateFormat(today);
    Date tomorrow = DateUtil.addDay(new Date(), 1);
    this.activity.toDate = DateUtil.dateFormat(tomorrow);
    this.activity.getAliveRoom(DealWithOrderActivity.SHOW_ADD_ROOM);
  }
}
