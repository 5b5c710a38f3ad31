package com.quavoto.tomasky.activity;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.bean.GoodsBean;

class EditGoodsActivity$3$1$1$1 extends SimpleDialog.Builder {
    final EditGoodsActivity$3$1$1 parent;

    EditGoodsActivity$3$1$1$1(EditGoodsActivity$3$1$1 parent, int styleId) {
        super(styleId);
        this.parent = parent;
    }

    @Override
    public void onNegativeActionClicked(DialogFragment fragment) {
        super.onNegativeActionClicked(fragment);
        fragment.dismiss();
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        // The selected index maps straight into goodsBeans because itemGoods is built from that
        // list in the same order.
        this.parent.parent.editGoods.setText(this.getSelectedValue());
        this.parent.parent.goodsBean = (GoodsBean)this.parent.parent.parent.activity.goodsBeans.get(this.getSelectedIndex());
        this.parent.parent.goodsSpendBean.setGood(this.parent.parent.goodsBean);
        // Picking a good replaces any price the user typed with the catalog price.
        this.parent.parent.editGoodsPrice.setText("" + this.parent.parent.goodsBean.getPrice());
        super.onPositiveActionClicked(fragment);
    }
}
