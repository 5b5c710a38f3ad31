package com.quavoto.tomasky.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import java.util.ArrayList;

/**
 * Pull to refresh restarts at page 1 with an empty list and reloads the current mode.
 */
class PaymentListActivity$1 implements SwipeRefreshLayout.OnRefreshListener {
  final PaymentListActivity activity;

PaymentListActivity$1(PaymentListActivity activity) {
    this.activity = activity;
  }

@Override
public void onRefresh() {
    this.activity.pageNum = 1;
    this.activity.mAllBopsList = new ArrayList<>();
    if (!activity.isWrite) {
        activity.getAccount();
    } else {
        activity.getRecordAccount();
    }
  }
}
