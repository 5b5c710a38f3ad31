/*
 * Records the position picked in the deposit spinner in the activity's depositSelectItem; the view
 * and id arguments are not used.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.widget.Spinner;
import com.rey.material.widget.Spinner;

class DealWithOrderDepositSpinnerListener implements Spinner.OnItemSelectedListener {
  final DealWithOrderActivity activity;

  DealWithOrderDepositSpinnerListener(DealWithOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(Spinner spinner, View view, int position, long id) {
    this.activity.depositSelectItem = position;
  }
}
