/*
 * On confirm, writes the picked pay channel label into the room channel field and keeps the
 * matching channel object for the room payment.
 */
package com.quavoto.tomasky.activity;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

class DealWithOrderRoomPayChannelDialogBuilder extends SimpleDialog.Builder {
  final DealWithOrderRoomPayChannelClickListener listener;

  DealWithOrderRoomPayChannelDialogBuilder(DealWithOrderRoomPayChannelClickListener listener, int styleId) {
    super(styleId);
    this.listener = listener;
  }

  @Override
  public void onNegativeActionClicked(DialogFragment fragment) {
    super.onNegativeActionClicked(fragment);
  }

  @Override
  public void onPositiveActionClicked(DialogFragment fragment) {
    this.listener.activity.orderRoomChannel.setText(getSelectedValue());

    // The selected index is applied to payChannels, so that list must follow the dialog's label
    // order; index 0 takes the first channel.
    this.listener.activity.selectPayRoomPriceChannel = this.listener.activity.payChannels.get(getSelectedIndex());
    super.onPositiveActionClicked(fragment);
  }
}
