/*
 * Handles the goods picker opened from the add-goods dialog. On OK it writes the chosen name into
 * the goods field, sets goodsBean to the entry of goodsBeans at the selected index and attaches it
 * to the pending goodsSpendBean.
 */
package com.quavoto.tomasky.activity;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

class DealWithOrderSelectGoodsDialogBuilder extends SimpleDialog.Builder
{
  final DealWithOrderSelectGoodsClickListener clickListener;
  
  DealWithOrderSelectGoodsDialogBuilder(DealWithOrderSelectGoodsClickListener clickListener, int theme)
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
    this.clickListener.goodsDialog.editGoods.setText(getSelectedValue());
    // The selected index is used directly on goodsBeans, so the picker's item order must match
    // that list.
    this.clickListener.goodsDialog.goodsBean = this.clickListener.goodsDialog.listener.activity.goodsBeans.get(getSelectedIndex());
    this.clickListener.goodsDialog.goodsSpendBean.setGood(this.clickListener.goodsDialog.goodsBean);
    // Prices of 0.0001 or less leave the price field as it was.
    if (this.clickListener.goodsDialog.goodsBean.getPrice() > 0.0001D) {
      this.clickListener.goodsDialog.editGoodsPrice.setText("" + this.clickListener.goodsDialog.goodsBean.getPrice());
    }
    super.onPositiveActionClicked(fragment);
  }
}
