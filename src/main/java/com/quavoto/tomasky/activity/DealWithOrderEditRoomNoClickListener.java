/*
 * Click handler for the room field of the room edit dialog. It reads two activity lists,
 * itemInnRooms for the labels and mInnRooms for the room objects, and one selected index is used
 * in both, so they must share order and length.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.PromptManager;

class DealWithOrderEditRoomNoClickListener
  implements View.OnClickListener
{
  final DealWithOrderEditRoomDialogBuilder dialogBuilder;

  DealWithOrderEditRoomNoClickListener(DealWithOrderEditRoomDialogBuilder dialogBuilder)
  {
    this.dialogBuilder = dialogBuilder;
  }

  /**
   * Opens the list of rooms free for the entry's dates (the activity fetched them when the edit
   * dialog was built); the chosen room replaces the entry's room and the price is worked out again.
   */
  public void onClick(View view)
  {
    final DealWithOrderActivity activity = this.dialogBuilder.listener.activity;
    // Only the label list is checked; without it a toast is shown and no picker opens.
    if (activity.itemInnRooms == null) {
      PromptManager.showToast(activity.context, "没有获取到相关选项");
      return;
    }
    SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
      public void onNegativeActionClicked(DialogFragment fragment)
      {
        super.onNegativeActionClicked(fragment);
        fragment.dismiss();
      }

      public void onPositiveActionClicked(DialogFragment fragment)
      {
        dialogBuilder.editRoomNo.setText(getSelectedValue());
        dialogBuilder.subOrderBean.setRoom(activity.mInnRooms.get(getSelectedIndex()));
        dialogBuilder.subOrderBean = activity.setSubOrderPrice(dialogBuilder.subOrderBean);
        // The recomputed price overwrites the price field, so a price typed before choosing a room
        // is lost.
        dialogBuilder.editRoomPrice.setText("" + dialogBuilder.subOrderBean.getRoomPrice());
        super.onPositiveActionClicked(fragment);
      }
    };
    // Preselects the row whose room id equals the entry's current room; with no match it stays 0,
    // and if ids repeat the last match wins, e.g. a current id equal to mInnRooms item 2 gives
    // position 2.
    int position = 0;
    for (int i = 0; i < activity.mInnRooms.size(); i++) {
      if (activity.mInnRooms.get(i).getId().equals(this.dialogBuilder.subOrderBean.getRoom().getId())) {
        position = i;
      }
    }
    builder.items(activity.itemInnRooms, position).title(activity.context.getResources().getString(R.string.select_room)).positiveAction(activity.context.getResources().getString(R.string.dialog_ok)).negativeAction(activity.context.getResources().getString(R.string.dialog_cancel));
    DialogFragment.newInstance(builder).show(activity.getSupportFragmentManager(), null);
  }
}
