/*
 * Stores the picked guest channel as the shown text and as the shared default customer source with
 * its commission, then lets the base class close the dialog.
 */
package com.quavoto.tomasky.activity;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

/**
 * Confirm handler for the guest channel dialog opened by DealWithOrderChannelClickListener.
 */
class DealWithOrderChannelDialogBuilder extends SimpleDialog.Builder {
  final DealWithOrderChannelClickListener listener;

  DealWithOrderChannelDialogBuilder(DealWithOrderChannelClickListener listener, int styleId) {
    super(styleId);
    this.listener = listener;
  }

  @Override
  public void onNegativeActionClicked(DialogFragment fragment) {
    super.onNegativeActionClicked(fragment);
  }

  @Override
  public void onPositiveActionClicked(DialogFragment fragment) {
    this.listener.activity.selectChannel.setText(getSelectedValue());
    // The dialog index is used directly on customerFromBeans, so that list must follow the label
    // order; index 2 takes customerFromBeans.get(2). The commission is null when the map has no
    // entry for that id.
    DealWithOrderActivity.defaultCustomerFrom = this.listener.activity.customerFromBeans.get(getSelectedIndex());
    DealWithOrderActivity.defaultCommissionBean = this.listener.activity.commissionBeanMap.get(DealWithOrderActivity.defaultCustomerFrom.getId());

    super.onPositiveActionClicked(fragment);
  }
}
