package com.quavoto.tomasky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.stats.agent.StatisticsAgent;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.helper.SessionStore;

/**
 * On click, opens the order screen with the current rooms and prices, but only for users allowed
 * to check guests in.
 */
class OrderClickListener implements View.OnClickListener
{
    final RoomStatusHorizActivity activity;

    OrderClickListener(RoomStatusHorizActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The event is recorded before the permission check, so denied taps are counted too.
        StatisticsAgent.recordEvent(activity.context, activity.eventId);
        // Without check-in permission the user only gets a toast and no intent is built.
        if(!SessionStore.canCheckIn(activity.context))
        {
            PromptManager.showToast(activity.context, "你没有办理入住权限");
            return;
        }
        // These key names must match what the receiving activity reads.
        Bundle bundle= new Bundle();
        bundle.putSerializable("subOrderBeans", activity.subOrderBeans);
        bundle.putSerializable("specialPrices", activity.specialPrices);
        bundle.putSerializable("weekPrices", activity.weekPrices);
        bundle.putInt("action_deal_order", 2);

        Intent intent= DealWithOrderActivity.getStartIntent(activity.context, activity.category,bundle);
        ActivityCompat.startActivity(activity,intent,null);
    }
}
