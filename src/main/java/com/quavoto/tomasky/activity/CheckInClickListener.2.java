package com.quavoto.tomasky.activity;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.e.a.b_2;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.comm.PromptManager;

class CheckInClickListener implements View.OnClickListener {

    final RoomStatusHorizFoldActivity this$0;

    CheckInClickListener(RoomStatusHorizFoldActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Builds the same bundle as the reserve listener, but action_deal_order 2 marks a check-in
     * instead of a booking.
     */
    public void onClick(View view) {
        b_2.a(this.this$0.context, this.this$0.eventId);
        // Without check-in permission only a toast is shown and no order screen is started.
        if (!SessionStore.canCheckIn(this.this$0.context)) {
            PromptManager.showToast(this.this$0.context, "你没有办理入住权限");
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("subOrderBeans", this.this$0.subOrderBeans);
            bundle.putSerializable("specialPrices", this.this$0.specialPrices);
            bundle.putSerializable("weekPrices", this.this$0.weekPrices);
            bundle.putInt("action_deal_order", 2);
            ActivityCompat.startActivity(this.this$0, DealWithOrderActivity.getStartIntent(this.this$0.context, this.this$0.category, bundle), null);
        }
    }
}
