/*
 * Records the position picked in the room price spinner in the activity's roomSelectItem; the view
 * and id arguments are ignored.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.widget.Spinner;
import com.rey.material.widget.Spinner;

class DealWithOrderRoomPriceSpinnerListener implements Spinner.OnItemSelectedListener {
  final DealWithOrderActivity activity;

  DealWithOrderRoomPriceSpinnerListener(DealWithOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(Spinner spinner, View view, int position, long id) {
    this.activity.roomSelectItem = position;
  }
}
