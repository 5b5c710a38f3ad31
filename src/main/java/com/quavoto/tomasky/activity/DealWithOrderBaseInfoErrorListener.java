/*
 * When the base info request fails, this hides the activity's add goods button and changes nothing
 * else.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DealWithOrderBaseInfoErrorListener implements Response.ErrorListener {
  final DealWithOrderActivity activity;

  DealWithOrderBaseInfoErrorListener(DealWithOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    this.activity.addGoods.setVisibility(View.GONE);
  }
}
