/*
 * Receives the room chosen in the add-room dialog and appends it to the activity's subOrderBeans
 * unless it duplicates an existing entry. After appending, it refreshes the room adapter, the room
 * fee and the shown money.
 */
package com.quavoto.tomasky.activity;

import android.text.TextUtils;

import com.quavoto.tomasky.bean.SubOrderBean;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.dialog.AddRoomDailogFragment;

import java.util.Iterator;

class DealWithOrderAddRoomListener
  implements AddRoomDailogFragment.AddRoomDialogListener
{
  final DealWithOrderActivity.MyHandler handler;
  
  DealWithOrderAddRoomListener(DealWithOrderActivity.MyHandler handler)
  {
    this.handler = handler;
  }
  
  public void onSelected(SubOrderBean bean)
  {
    Iterator iterator = this.handler.activity.subOrderBeans.iterator();
    for (;;)
    {
      SubOrderBean existing;
      if (iterator.hasNext())
      {
        existing = (SubOrderBean)iterator.next();
        // A match needs the same room id and either the same check-in or the same check-out
        // string. For example, the same room with the same check-in but a different check-out is
        // still rejected. Ids are compared with equals, so existing entries need a non-null room
        // id.
        if ((existing.getRoom().getId().equals(bean.getRoom().getId())) && ((TextUtils.equals(existing.getCheckInAt(), bean.getCheckInAt())) || (TextUtils.equals(existing.getCheckOutAt(), bean.getCheckOutAt())))) {
          PromptManager.showToast(this.handler.activity.getApplicationContext(), "房间已增加");
          return;
        }
      }
      else
      {
        this.handler.activity.subOrderBeans.add(bean);
        this.handler.activity.roomAdapter.setOrders(this.handler.activity.subOrderBeans);
        this.handler.activity.getRoomFree();
        this.handler.activity.setShowMoney();
        return;
      }
    }
  }
}
