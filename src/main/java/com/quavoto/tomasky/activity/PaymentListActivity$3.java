package com.quavoto.tomasky.activity;

import android.view.View;

/**
 * Toolbar back button. It finishes this activity.
 */
class PaymentListActivity$3 implements View.OnClickListener {
  final PaymentListActivity activity;

PaymentListActivity$3(PaymentListActivity activity) {
    this.activity = activity;
  }

@Override
public void onClick(View v) {
                activity.finish();
            }
}
