/*
 * Goes back only when the clicked view's content description equals the up string. A null or any
 * other description does nothing.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.quavoto.tomasky.R;

class DealWithOrderNavigationClickListener implements View.OnClickListener {
  final DealWithOrderActivity activity;

  DealWithOrderNavigationClickListener(DealWithOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    CharSequence contentDescription = view.getContentDescription();
    if ((contentDescription != null) && (contentDescription.equals(this.activity.getString(R.string.up)))) this.activity.onBackPressed();
  }
}
