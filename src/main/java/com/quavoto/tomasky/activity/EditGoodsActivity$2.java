package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.PromptManager;

class EditGoodsActivity$2 implements View.OnClickListener {
    final EditGoodsActivity activity;

    EditGoodsActivity$2(EditGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null list counts as no goods yet. At five or more entries no dialog opens, and a toast
        // asks the user to add goods in batches.
        if(this.activity.goodsSpendBeans != null && this.activity.goodsSpendBeans.size() >= 5) {
            PromptManager.showToast(this.activity.context, "一次性最多可以添加5件商品，若是需要请分批添加");
        } else {
            Dialog.Builder builder = new EditGoodsActivity$2$1(this, R.style.SimpleDialogLight);
            // The add dialog uses the same layout_edit_goods content view as the edit dialog.
            builder.title(this.activity.context.getResources().getString(R.string.add_goods)).positiveAction(this.activity.context.getResources().getString(R.string.dialog_ok)).negativeAction(this.activity.context.getResources().getString(R.string.dialog_cancel)).contentView(R.layout.layout_edit_goods);
            DialogFragment dialogFragment = DialogFragment.newInstance(builder);
            dialogFragment.show(this.activity.getSupportFragmentManager(), (String)null);
        }

    }
}
