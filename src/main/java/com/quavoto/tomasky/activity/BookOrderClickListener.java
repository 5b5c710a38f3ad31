/*
 * Click handler that records an analytics event and then checks the session's booking permission.
 * Without permission it shows a toast. With permission it opens DealWithOrderActivity for the
 * activity's category, passing the sub-orders, special prices, week prices and action code 1.
 */
package com.quavoto.tomasky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.analytics.agent.StatisticsAgent;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.comm.PromptManager;

class BookOrderClickListener implements View.OnClickListener {
    final RoomStatusFoldActivity activity;

    BookOrderClickListener(RoomStatusFoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the permission check, so denied clicks are counted too.
        StatisticsAgent.onEvent(activity.context, activity.eventId2);
        if (!SessionStore.canBook(activity.context)) {
            PromptManager.showToast(activity.context, "你没有预定权限");
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("subOrderBeans", activity.subOrderBeans);
            bundle.putSerializable("specialPrices", activity.specialPrices);
            bundle.putSerializable("weekPrices", activity.weekPrices);
            //1：预定
            bundle.putInt("action_deal_order", 1);
            Intent intent = DealWithOrderActivity.getStartIntent(activity.context, activity.category, bundle);
            // The bundle takes the activity's fields as they are at click time.
            ActivityCompat.startActivity(activity, intent, null);
        }
    }
}
