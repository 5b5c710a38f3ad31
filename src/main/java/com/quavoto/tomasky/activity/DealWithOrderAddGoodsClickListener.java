/*
 * Opens the add-goods dialog when its view is clicked. It builds a
 * DealWithOrderAddGoodsDialogBuilder titled with the add_goods string, with OK and cancel actions
 * and the layout_edit_goods content, and shows it as a DialogFragment on the activity's support
 * fragment manager. The builder keeps this listener so it can reach the activity's goods lists.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.quavoto.tomasky.R;

class DealWithOrderAddGoodsClickListener
  implements View.OnClickListener
{
  final DealWithOrderActivity activity;
  
  DealWithOrderAddGoodsClickListener(DealWithOrderActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    Dialog.Builder builder = new DealWithOrderAddGoodsDialogBuilder(this, R.style.SimpleDialogLight);
    builder.title(this.activity.context.getResources().getString(R.string.add_goods)).positiveAction(this.activity.context.getResources().getString(R.string.dialog_ok)).negativeAction(this.activity.context.getResources().getString(R.string.dialog_cancel)).contentView(R.layout.layout_edit_goods);
    DialogFragment.newInstance(builder).show(this.activity.getSupportFragmentManager(), null);
  }
}
