/*
 * Drives the add-goods dialog. Once the layout is built, onBuildDone fills the goods name and
 * price from the first entry of the activity's goodsBeans and wires the name field to a goods
 * picker. On OK it parses the price, appends the single goodsSpendBean to the activity's
 * goodsSpendBeans and refreshes the list and totals. The picker,
 * DealWithOrderSelectGoodsDialogBuilder, writes back into goodsBean, goodsSpendBean and the two
 * views held here, so onBuildDone has to run before the picker can be opened.
 */
package com.quavoto.tomasky.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.EditText;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.GoodsBean;
import com.quavoto.tomasky.bean.GoodsSpendBean;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.ArrayList;

class DealWithOrderAddGoodsDialogBuilder extends SimpleDialog.Builder
{
  TextView editGoods;
  EditText editGoodsPrice;
  GoodsBean goodsBean;
  /**
   * One instance exists per dialog, and OK adds this same object to the activity's list.
   */
  GoodsSpendBean goodsSpendBean = new GoodsSpendBean();
  final DealWithOrderAddGoodsClickListener listener;
  
  DealWithOrderAddGoodsDialogBuilder(DealWithOrderAddGoodsClickListener listener, int theme)
  {
    super(theme);
    this.listener = listener;
  }
  
  protected void onBuildDone(Dialog dialog)
  {
    // full width, wrapped height
    dialog.layoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    this.editGoods = ((TextView)dialog.findViewById(R.id.edit_goods));
    this.editGoodsPrice = ((EditText)dialog.findViewById(R.id.edit_goods_price));
    // With no goods loaded, goodsBean stays null and the name field gets no click handler. OK then
    // only runs the superclass handler.
    if (this.listener.activity.goodsBeans == null || this.listener.activity.goodsBeans.isEmpty())
    {
      PromptManager.showToast(this.listener.activity.context, "获取数据失败！");
    }
    else
    {
      this.goodsBean = this.listener.activity.goodsBeans.get(0);
      this.editGoods.setText(this.goodsBean.getName());
      // A price of 0.0001 or less leaves the price field empty, so OK records 0 unless the user
      // types a price.
      if (this.goodsBean.getPrice() > 0.0001D) {
        this.editGoodsPrice.setText("" + this.goodsBean.getPrice());
      }
      this.goodsSpendBean.setGood(this.goodsBean);
      this.goodsSpendBean.setRealPrice(this.goodsBean.getPrice());
      this.editGoods.setOnClickListener(new DealWithOrderSelectGoodsClickListener(this));
    }
  }
  
  public void onNegativeActionClicked(DialogFragment fragment)
  {
    super.onNegativeActionClicked(fragment);
    fragment.dismiss();
  }
  
  public void onPositiveActionClicked(DialogFragment fragment)
  {
    if (this.goodsBean == null) {
      super.onPositiveActionClicked(fragment);
      return;
    }
    if (this.listener.activity.goodsSpendBeans == null) {
      this.listener.activity.goodsSpendBeans = new ArrayList();
    }
    // A blank field means a price of 0. Otherwise the text is trimmed and parsed, so " 12.5 "
    // becomes 12.5f.
    if (StringUtil.isNullOrEmpty(this.editGoodsPrice.getText().toString())) {
      this.goodsSpendBean.setRealPrice(0.0F);
    } else {
      try {
        this.goodsSpendBean.setRealPrice(Float.valueOf(this.editGoodsPrice.getText().toString().trim()).floatValue());
      } catch (NumberFormatException e) {
        PromptManager.showToast(this.listener.activity.context, "价格格式不正确！");
        // This returns before the superclass handler, so nothing is added when the input is bad.
        return;
      }
    }
    // The adapter, the other-fee step and the money display are refreshed only after the list
    // holds the new entry.
    this.listener.activity.goodsSpendBeans.add(this.goodsSpendBean);
    this.listener.activity.goodsAdapter.setGoodsList(this.listener.activity.goodsSpendBeans);
    this.listener.activity.getOtherFree();
    this.listener.activity.setShowMoney();
    super.onPositiveActionClicked(fragment);
  }
}
