package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemLongClickListener;

/**
 * A long press on a goods row asks for confirmation. Nothing is removed unless the positive action
 * is chosen.
 */
class EditGoodsActivity$4 implements OnRecyclerViewItemLongClickListener {
    final EditGoodsActivity activity;

    EditGoodsActivity$4(EditGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // The pressed position is stored in the builder and used later as the removal index.
        SimpleDialog.Builder builder = new EditGoodsActivity$4$1(this, R.style.SimpleDialogLight, position);
        builder.message(this.activity.context.getResources().getString(R.string.delete_goods_reminder)).title(this.activity.context.getResources().getString(R.string.delete_goods)).positiveAction(this.activity.context.getResources().getString(R.string.dialog_ok)).negativeAction(this.activity.context.getResources().getString(R.string.dialog_cancel));
        DialogFragment dialogFragment = DialogFragment.newInstance(builder);
        dialogFragment.show(this.activity.getSupportFragmentManager(), (String)null);
    }
}
