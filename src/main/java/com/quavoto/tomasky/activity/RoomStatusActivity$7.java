package com.quavoto.tomasky.activity;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.statistics.agent.StatisticsAgent;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.helper.SessionStore;

class RoomStatusActivity$7
  implements View.OnClickListener
{
  final RoomStatusActivity this$0;

  RoomStatusActivity$7(RoomStatusActivity paramRoomStatusActivity)
  {
    this.this$0 = paramRoomStatusActivity;
  }

  @Override
  public void onClick(View view)
  {
    StatisticsAgent.recordEvent(this.this$0.context, this.this$0.eventId);
    // Without check-in rights only a toast is shown and no order screen opens.
    if (!SessionStore.canCheckIn(this.this$0.context)) {
      PromptManager.showToast(this.this$0.context, "你没有办理入住权限");
    }
    else
    {
      Bundle localBundle = new Bundle();
      localBundle.putSerializable("subOrderBeans", this.this$0.subOrderBeans);
      localBundle.putSerializable("specialPrices", this.this$0.specialPrices);
      localBundle.putSerializable("weekPrices", this.this$0.weekPrices);
      // This button passes 2 after the check-in check; the booking button sends the same three
      // extras with 1.
      localBundle.putInt("action_deal_order", 2);
      ActivityCompat.startActivity(this.this$0, DealWithOrderActivity.getStartIntent(this.this$0.context, this.this$0.category, localBundle), null);
    }
  }
}
