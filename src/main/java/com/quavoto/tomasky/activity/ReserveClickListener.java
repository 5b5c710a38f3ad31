/*
 * Handles a tap on the reserve control of the room status screen. It logs an analytics event, then
 * either shows a toast when the session cannot book, or opens the order screen with the activity's
 * order and price data.
 */
package com.quavoto.tomasky.activity;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.analytics.agent.StatisticsAgent;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.comm.PromptManager;

class ReserveClickListener implements View.OnClickListener {

    final RoomStatusHorizFoldActivity activity;

    ReserveClickListener(RoomStatusHorizFoldActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        StatisticsAgent.onEvent(this.activity.context, this.activity.eventId2);
        if (!SessionStore.canBook(this.activity.context)) {
            PromptManager.showToast(this.activity.context, "你没有预定权限");
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("subOrderBeans", this.activity.subOrderBeans);
            bundle.putSerializable("specialPrices", this.activity.specialPrices);
            bundle.putSerializable("weekPrices", this.activity.weekPrices);
            bundle.putInt("action_deal_order", 1);
            // The bundle holds the selected sub-orders, special prices, week prices and a deal
            // action of 1. It goes with the activity's category to
            // DealWithOrderActivity.getStartIntent.
            ActivityCompat.startActivity(this.activity, DealWithOrderActivity.getStartIntent(this.activity.context, this.activity.category, bundle), null);
        }
    }
}
