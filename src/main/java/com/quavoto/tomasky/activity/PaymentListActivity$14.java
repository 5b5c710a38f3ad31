package com.quavoto.tomasky.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A Volley error for the channel list sends 2, so mNameAdapter is not built.
 */
class PaymentListActivity$14 implements Response.ErrorListener {
  final PaymentListActivity activity;

PaymentListActivity$14(PaymentListActivity activity) {
    this.activity = activity;
  }

@Override
public void onErrorResponse(VolleyError volleyError) {
                activity.handler.sendEmptyMessage(2);
            }
}
