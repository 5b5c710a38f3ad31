package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.PromptManager;

class EditGoodsActivity$5 implements View.OnClickListener {
    final EditGoodsActivity activity;

    EditGoodsActivity$5(EditGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SimpleDialog.Builder builder = new EditGoodsActivity$5$1(this, R.style.SimpleDialogLight);
        // Without loaded channel names the picker is not shown, and a toast reports that no
        // options were received. Otherwise the first item is preselected.
        if(this.activity.itemPayChannels == null) {
            PromptManager.showToast(this.activity.context, "没有获取到相关选项");
        } else {
            builder.items(this.activity.itemPayChannels, 0).title(this.activity.context.getResources().getString(R.string.hint_pay_channel)).positiveAction(this.activity.context.getResources().getString(R.string.dialog_ok)).negativeAction(this.activity.context.getResources().getString(R.string.dialog_cancel));
            DialogFragment dialogFragment = DialogFragment.newInstance(builder);
            dialogFragment.show(this.activity.getSupportFragmentManager(), (String)null);
        }

    }
}
