package com.quavoto.tomasky.activity;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.bean.PayChannelBean;

class EditGoodsActivity$5$1 extends SimpleDialog.Builder {
    final EditGoodsActivity$5 parent;

    EditGoodsActivity$5$1(EditGoodsActivity$5 parent, int styleId) {
        super(styleId);
        this.parent = parent;
    }

    @Override
    public void onNegativeActionClicked(DialogFragment fragment) {
        super.onNegativeActionClicked(fragment);
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        this.parent.activity.mSpinnerPayChannel.setText(this.getSelectedValue());
        // defaultPayChannelBean is static, so the chosen channel is shared across activity
        // instances. The index maps into payChannels, so itemPayChannels must keep the same order.
        EditGoodsActivity.defaultPayChannelBean = (PayChannelBean)this.parent.activity.payChannels.get(this.getSelectedIndex());
        super.onPositiveActionClicked(fragment);
    }
}
