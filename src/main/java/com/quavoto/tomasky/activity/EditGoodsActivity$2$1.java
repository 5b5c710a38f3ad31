package com.quavoto.tomasky.activity;

import android.view.View;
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

/**
 * Add dialog for one goods line: a good from the catalogue, its price and quantity.
 */
class EditGoodsActivity$2$1 extends SimpleDialog.Builder {
    GoodsBean goodsBean;
    TextView editGoods;
    EditText editGoodsPrice;
    EditText editGoodsNum;
    final EditGoodsActivity$2 parent;

    EditGoodsActivity$2$1(EditGoodsActivity$2 parent, int styleId) {
        super(styleId);
        this.parent = parent;
    }

    @Override
    protected void onBuildDone(Dialog dialog) {
        dialog.layoutParams(-1, -2);
        this.editGoods = (TextView) dialog.findViewById(R.id.edit_goods);
        this.editGoodsPrice = (EditText) dialog.findViewById(R.id.edit_goods_price);
        this.editGoodsNum = (EditText) dialog.findViewById(R.id.edit_goods_num);
        this.editGoodsNum.setText("1");
        this.editGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditGoodsActivity activity = parent.activity;
                if (activity.itemGoods == null) {
                    PromptManager.showToast(activity.context, "没有获取到商品信息");
                    return;
                }
                SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        goodsBean = activity.goodsBeans.get(getSelectedIndex());
                        editGoods.setText(goodsBean.getName());
                        editGoodsPrice.setText("" + goodsBean.getPrice());
                        super.onPositiveActionClicked(fragment);
                    }
                };
                builder.items(activity.itemGoods, 0).title(activity.getString(R.string.select_goods))
                        .positiveAction(activity.getString(R.string.dialog_ok))
                        .negativeAction(activity.getString(R.string.dialog_cancel));
                DialogFragment.newInstance(builder).show(activity.getSupportFragmentManager(), null);
            }
        });
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        EditGoodsActivity activity = this.parent.activity;
        String priceText = this.editGoodsPrice.getText().toString().trim();
        String numText = this.editGoodsNum.getText().toString().trim();
        if (this.goodsBean == null || StringUtil.isNullOrEmpty(numText)) {
            PromptManager.showToast(activity.context, activity.getString(R.string.select_goods));
            return;
        }
        GoodsSpendBean goodsSpendBean = new GoodsSpendBean();
        goodsSpendBean.setGood(this.goodsBean);
        try {
            goodsSpendBean.setRealPrice(StringUtil.isNullOrEmpty(priceText) ? 0.0F : Float.valueOf(priceText));
            goodsSpendBean.setGoodNum(Integer.valueOf(numText));
        } catch (NumberFormatException e) {
            PromptManager.showToast(activity.context, activity.getString(R.string.select_goods));
            return;
        }
        if (activity.goodsSpendBeans == null) {
            activity.goodsSpendBeans = new ArrayList<>();
        }
        activity.goodsSpendBeans.add(goodsSpendBean);
        activity.goodsAdapter.setGoods(activity.goodsSpendBeans);
        activity.setPrice();
        super.onPositiveActionClicked(fragment);
    }

    @Override
    public void onNegativeActionClicked(DialogFragment fragment) {
        super.onNegativeActionClicked(fragment);
        fragment.dismiss();
    }
}
