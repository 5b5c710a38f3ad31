package com.quavoto.tomasky.activity;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.analytics.agent.StatisticsAgent;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.comm.PromptManager;

class ReserveClickListener implements View.OnClickListener {

    final RoomStatusHorizFoldActivity this$0;

    ReserveClickListener(RoomStatusHorizFoldActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Hands the activity's order and price state to DealWithOrderActivity. action_deal_order 1
     * marks a booking, where the check-in listener sends 2.
     */
    public void onClick(View view) {
        StatisticsAgent.onEvent(this.this$0.context, this.this$0.eventId2);
        // Without booking permission only a toast is shown and no order screen is started.
        if (!SessionStore.canBook(this.this$0.context)) {
            PromptManager.showToast(this.this$0.context, "你没有预定权限");
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("subOrderBeans", this.this$0.subOrderBeans);
            bundle.putSerializable("specialPrices", this.this$0.specialPrices);
            bundle.putSerializable("weekPrices", this.this$0.weekPrices);
            bundle.putInt("action_deal_order", 1);
            ActivityCompat.startActivity(this.this$0, DealWithOrderActivity.getStartIntent(this.this$0.context, this.this$0.category, bundle), null);
        }
    }
}
