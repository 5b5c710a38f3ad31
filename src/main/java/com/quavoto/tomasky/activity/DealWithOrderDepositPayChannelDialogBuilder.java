/*
 * On confirm, writes the picked pay channel label into the deposit channel field and keeps the
 * matching channel object for the deposit payment.
 */
package com.quavoto.tomasky.activity;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

class DealWithOrderDepositPayChannelDialogBuilder extends SimpleDialog.Builder {
  final DealWithOrderDepositPayChannelClickListener listener;

  DealWithOrderDepositPayChannelDialogBuilder(DealWithOrderDepositPayChannelClickListener listener, int styleId) {
    super(styleId);
    this.listener = listener;
  }

  @Override
  public void onNegativeActionClicked(DialogFragment fragment) {
    super.onNegativeActionClicked(fragment);
  }

  @Override
  public void onPositiveActionClicked(DialogFragment fragment) {
    this.listener.activity.orderDepositChannel.setText(getSelectedValue());
    // The index must line up with payChannels, the list behind itemPayChannels; index 1 gives
    // payChannels.get(1).
    this.listener.activity.selectPayDepositPriceChannel = this.listener.activity.payChannels.get(getSelectedIndex());
    super.onPositiveActionClicked(fragment);
  }
}
