package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.R;

class EditGoodsActivity$3$1$1 implements View.OnClickListener {
    final EditGoodsActivity$3$1 parent;

    EditGoodsActivity$3$1$1(EditGoodsActivity$3$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // Opens the goods picker with the first entry preselected. itemGoods is passed as the item
        // list and is filled when message 13 is handled.
        SimpleDialog.Builder builder = new EditGoodsActivity$3$1$1$1(this, R.style.SimpleDialogLight);
        builder.items(this.parent.parent.activity.itemGoods, 0).title(this.parent.parent.activity.context.getResources().getString(R.string.select_goods)).positiveAction(this.parent.parent.activity.context.getResources().getString(R.string.dialog_ok)).negativeAction(this.parent.parent.activity.context.getResources().getString(R.string.dialog_cancel));
        DialogFragment dialogFragment = DialogFragment.newInstance(builder);
        dialogFragment.show(this.parent.parent.activity.getSupportFragmentManager(), (String)null);
    }
}
