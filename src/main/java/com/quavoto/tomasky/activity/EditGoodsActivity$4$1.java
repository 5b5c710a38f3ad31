package com.quavoto.tomasky.activity;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

class EditGoodsActivity$4$1 extends SimpleDialog.Builder {
    final EditGoodsActivity$4 parent;
    final int position;

    EditGoodsActivity$4$1(EditGoodsActivity$4 parent, int styleId, int position) {
        super(styleId);
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onNegativeActionClicked(DialogFragment fragment) {
        super.onNegativeActionClicked(fragment);
        fragment.dismiss();
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        // Removal is by index, so position must still match the row that was long-pressed.
        this.parent.activity.goodsSpendBeans.remove(this.position);
        // An emptied list is replaced with null, which the add click listener treats as zero
        // goods.
        if(this.parent.activity.goodsSpendBeans.size() == 0) {
            this.parent.activity.goodsSpendBeans = null;
        }

        this.parent.activity.setPrice();
        this.parent.activity.goodsAdapter.setGoods(this.parent.activity.goodsSpendBeans);
        super.onPositiveActionClicked(fragment);
    }
}
