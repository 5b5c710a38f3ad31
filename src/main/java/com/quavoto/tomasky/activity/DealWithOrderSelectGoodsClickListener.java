/*
 * Click handler held by the add-goods dialog builder; it reaches the activity through that
 * builder's listener and lists the activity's itemGoods labels in a new picker dialog shown over
 * the goods dialog.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.R;

class DealWithOrderSelectGoodsClickListener
  implements View.OnClickListener
{
  final DealWithOrderAddGoodsDialogBuilder goodsDialog;
  
  DealWithOrderSelectGoodsClickListener(DealWithOrderAddGoodsDialogBuilder goodsDialog)
  {
    this.goodsDialog = goodsDialog;
  }
  
  /**
   * Opens the goods picker with the first item preselected. The chosen item replaces the good on
   * this dialog's spend entry.
   */
  public void onClick(View view)
  {
    SimpleDialog.Builder builder = new DealWithOrderSelectGoodsDialogBuilder(this, R.style.SimpleDialogLight);
    // Index 0 is preselected each time, not the good already on the entry, so reopening the picker
    // highlights the first item again.
    builder.items(this.goodsDialog.listener.activity.itemGoods, 0).title(this.goodsDialog.listener.activity.context.getResources().getString(R.string.select_goods)).positiveAction(this.goodsDialog.listener.activity.context.getResources().getString(R.string.dialog_ok)).negativeAction(this.goodsDialog.listener.activity.context.getResources().getString(R.string.dialog_cancel));
    DialogFragment.newInstance(builder).show(this.goodsDialog.listener.activity.getSupportFragmentManager(), null);
  }
}
