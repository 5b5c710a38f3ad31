/*
 * Confirms deletion of one sub-order at the stored list position. On OK it removes that entry and
 * refreshes the room adapter, the room fee and the shown money.
 */
package com.quavoto.tomasky.activity;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.PromptManager;

class DealWithOrderDeleteRoomDialogBuilder extends SimpleDialog.Builder
{
  final DealWithOrderRoomLongClickListener listener;
  final int position;
  
  DealWithOrderDeleteRoomDialogBuilder(DealWithOrderRoomLongClickListener listener, int theme, int position)
  {
    super(theme);
    this.listener = listener;
    this.position = position;
  }
  
  public void onNegativeActionClicked(DialogFragment fragment)
  {
    super.onNegativeActionClicked(fragment);
    fragment.dismiss();
  }
  
  public void onPositiveActionClicked(DialogFragment fragment)
  {
    // The last remaining sub-order is never removed; a reminder toast is shown instead.
    if (this.listener.activity.subOrderBeans.size() == 1)
    {
      PromptManager.showToast(this.listener.activity.context, R.string.delete_subOrder_onlyone_reminder);
    }
    else
    {
      this.listener.activity.subOrderBeans.remove(this.position);
      this.listener.activity.roomAdapter.setOrders(this.listener.activity.subOrderBeans);
      this.listener.activity.getRoomFree();
      this.listener.activity.setShowMoney();
    }
    // This runs on both branches, so the superclass OK handling happens whether or not anything
    // was deleted.
    super.onPositiveActionClicked(fragment);
  }
}
