/*
 * Applies the nights choice back to the room-editing dialog. On OK it shows the new count, moves
 * the working sub-order's check-out date, reprices it and refreshes the available rooms. Cancel
 * only dismisses.
 */
package com.quavoto.tomasky.activity;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.utils.DateUtil;

class DealWithOrderNightsDialogBuilder extends SimpleDialog.Builder
{
  final DealWithOrderEditNightsClickListener clickListener;
  
  DealWithOrderNightsDialogBuilder(DealWithOrderEditNightsClickListener clickListener, int theme)
  {
    super(theme);
    this.clickListener = clickListener;
  }
  
  public void onNegativeActionClicked(DialogFragment fragment)
  {
    super.onNegativeActionClicked(fragment);
    fragment.dismiss();
  }
  
  public void onPositiveActionClicked(DialogFragment fragment)
  {
    // Selected index i means i + 1 nights. For example, index 2 shows 3 nights and sets check-out
    // three days after check-in through DateUtil.addDate.
    this.clickListener.dialogBuilder.editCheckInDays.setText(this.clickListener.dialogBuilder.listener.activity.context.getResources().getString(R.string.night, new Object[] { Integer.valueOf(getSelectedIndex() + 1) }));
    String checkOutAt = DateUtil.addDate(this.clickListener.dialogBuilder.subOrderBean.getCheckInAt(), 1 + getSelectedIndex());
    this.clickListener.dialogBuilder.subOrderBean.setCheckOutAt(checkOutAt);
    // Repricing runs after the new check-out is stored on the bean, and the price field then shows
    // the repriced value.
    this.clickListener.dialogBuilder.subOrderBean = this.clickListener.dialogBuilder.listener.activity.setSubOrderPrice(this.clickListener.dialogBuilder.subOrderBean);
    this.clickListener.dialogBuilder.editRoomPrice.setText("" + this.clickListener.dialogBuilder.subOrderBean.getRoomPrice());
    // Only toDate is updated here; fromDate is left as it is.
    this.clickListener.dialogBuilder.listener.activity.toDate = checkOutAt;
    this.clickListener.dialogBuilder.listener.activity.getAliveRoom(-1);
    super.onPositiveActionClicked(fragment);
  }
}
