package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.helper.SessionStore;

class EditGoodsActivity$6 implements View.OnClickListener {
    final EditGoodsActivity activity;


    EditGoodsActivity$6(EditGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Changing the time requires SessionStore.canEditFinance. Without it a toast is shown and
        // no picker opens.
        if(!SessionStore.canEditFinance(this.activity.context)) {
            PromptManager.showToast(this.activity.context, "你没有修改时间的权限");
        } else {
            Dialog.Builder builder = new EditGoodsActivity$6$1(this, R.style.Material_App_Dialog_DatePicker_Light);
            builder.positiveAction(this.activity.context.getResources().getString(R.string.confirm)).negativeAction(this.activity.context.getResources().getString(R.string.cancel));
            DialogFragment dialogFragment = DialogFragment.newInstance(builder);
            dialogFragment.show(this.activity.getSupportFragmentManager(), (String)null);
        }

    }
}
