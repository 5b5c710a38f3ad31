package com.quavoto.tomasky.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A Volley error for getAccount is reported as 4, the same code as a non-200 status.
 */
class PaymentListActivity$12 implements Response.ErrorListener {
  final PaymentListActivity activity;

PaymentListActivity$12(PaymentListActivity activity) {
    this.activity = activity;
  }

@Override
public void onErrorResponse(VolleyError volleyError) {
                activity.handler.sendEmptyMessage(4);
            }
}
