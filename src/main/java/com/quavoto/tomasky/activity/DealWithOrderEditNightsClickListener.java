/*
 * Opens a single-choice nights picker on top of the room-editing dialog when the nights field is
 * clicked. The options come from the night_num string array, with index 0 preselected.
 * DealWithOrderNightsDialogBuilder reads the chosen index back and updates the stay held by
 * dialogBuilder.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.R;

class DealWithOrderEditNightsClickListener
  implements View.OnClickListener
{
  final DealWithOrderEditRoomDialogBuilder dialogBuilder;
  
  DealWithOrderEditNightsClickListener(DealWithOrderEditRoomDialogBuilder dialogBuilder)
  {
    this.dialogBuilder = dialogBuilder;
  }
  
  public void onClick(View view)
  {
    // The picker's OK handler treats index i in this array as i + 1 nights.
    String[] nightOptions = this.dialogBuilder.listener.activity.getResources().getStringArray(R.array.night_num);
    SimpleDialog.Builder builder = new DealWithOrderNightsDialogBuilder(this, R.style.SimpleDialogLight);
    builder.items(nightOptions, 0).title(this.dialogBuilder.listener.activity.context.getResources().getString(R.string.select_nights)).positiveAction(this.dialogBuilder.listener.activity.context.getResources().getString(R.string.dialog_ok)).negativeAction(this.dialogBuilder.listener.activity.context.getResources().getString(R.string.dialog_cancel));
    DialogFragment.newInstance(builder).show(this.dialogBuilder.listener.activity.getSupportFragmentManager(), null);
  }
}
