package com.quavoto.tomasky.activity;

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

/**
 * Edit dialog for one existing entry. The entry object from goodsSpendBeans is changed in place
 * and written back at the same position.
 */
class EditGoodsActivity$3$1 extends SimpleDialog.Builder {
   GoodsSpendBean goodsSpendBean;
    GoodsBean oldGoodsBean;
   GoodsBean goodsBean;
   TextView editGoods;
    EditText editGoodsPrice;
    EditText editGoodsNum;
    final int position;
    final EditGoodsActivity$3 parent;


    EditGoodsActivity$3$1(EditGoodsActivity$3 parent, int styleId, int position) {
        super(styleId);
        this.parent = parent;
        this.goodsSpendBean = (GoodsSpendBean)parent.activity.goodsSpendBeans.get(position);
        this.oldGoodsBean = this.goodsSpendBean.getGood();
        // Starts empty. onBuildDone copies price, id and name from the current good, so confirming
        // without picking another good stores an equivalent bean.
        this.goodsBean = new GoodsBean();
        this.position = position;
    }

    @Override
    protected void onBuildDone(Dialog dialog) {
        // Full width, with height wrapping the content.
        dialog.layoutParams(-1, -2);
        this.editGoods = (TextView)dialog.findViewById(R.id.edit_goods);
        this.editGoodsPrice = (EditText)dialog.findViewById(R.id.edit_goods_price);
        this.editGoodsNum = (EditText)dialog.findViewById(R.id.edit_goods_num);
        this.editGoods.setText(this.goodsSpendBean.getGood().getName());
        this.editGoodsPrice.setText("" + this.goodsSpendBean.getRealPrice());
        this.editGoodsNum.setText("" + this.goodsSpendBean.getGoodNum());
        this.goodsBean.setPrice(this.oldGoodsBean.getPrice());
        this.goodsBean.setId(this.oldGoodsBean.getId());
        this.goodsBean.setName(this.oldGoodsBean.getName());
        this.editGoods.setOnClickListener(new EditGoodsActivity$3$1$1(this));
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        String priceText = this.editGoodsPrice.getText().toString();
        String numText = this.editGoodsNum.getText().toString();
        // Both fields are parsed before the entry is changed, so text that does not parse leaves
        // it as it was.
        float realPrice;
        Integer goodNum;
        try {
            // An empty price stores 0.0. Otherwise the trimmed text is parsed as a float.
            if(StringUtil.isNullOrEmpty(priceText)) {
                realPrice = 0.0F;
            } else {
                realPrice = Float.valueOf(priceText.trim()).floatValue();
            }
            // An empty or blank quantity stores 0.
            if(StringUtil.isNullOrEmpty(numText.trim())) {
                goodNum = Integer.valueOf(0);
            } else {
                goodNum = Integer.valueOf(numText.trim());
            }
        } catch (NumberFormatException e) {
            PromptManager.showToast(this.parent.activity.context, this.parent.activity.getString(R.string.select_goods));
            return;
        }
        this.goodsSpendBean.setRealPrice(realPrice);
        this.goodsSpendBean.setGood(this.goodsBean);
        this.goodsSpendBean.setGoodNum(goodNum);
        // setPrice runs only after the edited entry is back in the list and the adapter has the
        // new data.
        this.parent.activity.goodsSpendBeans.set(this.position, this.goodsSpendBean);
        this.parent.activity.goodsAdapter.setGoods(this.parent.activity.goodsSpendBeans);
        this.parent.activity.setPrice();
        super.onPositiveActionClicked(fragment);
    }

    @Override
    public void onNegativeActionClicked(DialogFragment fragment) {
        super.onNegativeActionClicked(fragment);
        fragment.dismiss();
    }
}
