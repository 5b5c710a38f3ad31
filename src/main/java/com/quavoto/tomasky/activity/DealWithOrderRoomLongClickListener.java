/*
 * Asks for confirmation before a long-pressed room row is deleted. It shows a message dialog with
 * the delete_room_reminder text, the reminder title and OK and cancel actions. Its
 * DealWithOrderDeleteRoomDialogBuilder removes the sub-order at the given position on OK.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemLongClickListener;

class DealWithOrderRoomLongClickListener
  implements OnRecyclerViewItemLongClickListener
{
  final DealWithOrderActivity activity;
  
  DealWithOrderRoomLongClickListener(DealWithOrderActivity activity)
  {
    this.activity = activity;
  }
  
  public void onItemLongClick(View view, int position)
  {
    // The position is stored when the dialog is created and is used later, when OK is pressed.
    SimpleDialog.Builder builder = new DealWithOrderDeleteRoomDialogBuilder(this, R.style.SimpleDialogLight, position);
    builder.message(this.activity.context.getResources().getString(R.string.delete_room_reminder)).title(this.activity.context.getResources().getString(R.string.reminder)).positiveAction(this.activity.context.getResources().getString(R.string.dialog_ok)).negativeAction(this.activity.context.getResources().getString(R.string.dialog_cancel));
    DialogFragment.newInstance(builder).show(this.activity.getSupportFragmentManager(), null);
  }
}
