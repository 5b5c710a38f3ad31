/*
 * Opens the room-editing dialog for a tapped row of the room list. It shows a
 * DealWithOrderEditRoomDialogBuilder for that position, titled edit_room with OK and cancel
 * actions and the layout_edit_room content, on the activity's support fragment manager.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemClickListener;

class DealWithOrderRoomClickListener
  implements OnRecyclerViewItemClickListener
{
  final DealWithOrderActivity activity;
  
  DealWithOrderRoomClickListener(DealWithOrderActivity activity)
  {
    this.activity = activity;
  }
  
  public void onItemClick(View view, int position)
  {
    // The builder reads subOrderBeans at this position in its constructor, so the row index must
    // match the list at the moment of the click.
    Dialog.Builder builder = new DealWithOrderEditRoomDialogBuilder(this, R.style.SimpleDialogLight, position);
    builder.title(this.activity.context.getResources().getString(R.string.edit_room)).positiveAction(this.activity.context.getResources().getString(R.string.dialog_ok)).negativeAction(this.activity.context.getResources().getString(R.string.dialog_cancel)).contentView(R.layout.layout_edit_room);
    DialogFragment.newInstance(builder).show(this.activity.getSupportFragmentManager(), null);
  }
}
