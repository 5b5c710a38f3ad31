package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemClickListener;

/**
 * Tapping a goods row opens the edit dialog for that row.
 */
class EditGoodsActivity$3 implements OnRecyclerViewItemClickListener {
    final EditGoodsActivity activity;

    EditGoodsActivity$3(EditGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position must be a valid index into goodsSpendBeans, because the builder reads that
        // entry in its constructor before the dialog is shown.
        Dialog.Builder builder = new EditGoodsActivity$3$1(this, R.style.SimpleDialogLight, position);
        builder.title(this.activity.context.getResources().getString(R.string.edit_goods)).positiveAction(this.activity.context.getResources().getString(R.string.dialog_ok)).negativeAction(this.activity.context.getResources().getString(R.string.dialog_cancel)).contentView(R.layout.layout_edit_goods);
        DialogFragment dialogFragment = DialogFragment.newInstance(builder);
        dialogFragment.show(this.activity.getSupportFragmentManager(), (String)null);
    }
}
