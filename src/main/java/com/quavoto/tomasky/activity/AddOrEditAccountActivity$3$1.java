package com.quavoto.tomasky.activity;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;
import com.quavoto.tomasky.utils.DateUtil;

/**
 * Date picker of the entry. Confirm shows the picked day and keeps it as the record time.
 */
class AddOrEditAccountActivity$3$1 extends DatePickerDialog.Builder {
    final AddOrEditAccountActivity$3 outer;

    AddOrEditAccountActivity$3$1(AddOrEditAccountActivity$3 outer, int styleId) {
        super(styleId);
        this.outer = outer;
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
        outer.this$0.accountDateEdit.setText(DateUtil.dateFormat(dialog.getDate()));
        super.onPositiveActionClicked(fragment);
    }

    @Override
    public void onNegativeActionClicked(DialogFragment fragment) {
        super.onNegativeActionClicked(fragment);
        fragment.dismiss();
    }
}
