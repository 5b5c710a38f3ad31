package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.quavoto.tomasky.R;

class AddOrEditAccountActivity$3 implements View.OnClickListener {
    final AddOrEditAccountActivity this$0;

    AddOrEditAccountActivity$3(AddOrEditAccountActivity activity) {
        this$0 = activity;
    }

    public void onClick(View view) {
        Dialog.Builder builder = new AddOrEditAccountActivity$3$1(this, R.style.Material_App_Dialog_DatePicker_Light);
        builder.positiveAction(this.this$0.context.getResources().getString(R.string.confirm))
                .negativeAction(this.this$0.context.getResources().getString(R.string.cancel));
        DialogFragment.newInstance(builder).show(this.this$0.getSupportFragmentManager(), null);
    }
}
