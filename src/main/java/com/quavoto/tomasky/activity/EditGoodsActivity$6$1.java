package com.quavoto.tomasky.activity;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.quavoto.tomasky.R;

import java.util.Date;

/**
 * First step of a two-step picker. Confirming a date opens a time picker, and only that second
 * confirmation writes the time text.
 */
class EditGoodsActivity$6$1 extends DatePickerDialog.Builder {
    Date dateNow = new Date();
    int mSelectYear;
    int mSelectMonth;
    int mSelectDay;
    int mSelectHour;
    int mSelectMinute;
    final EditGoodsActivity$6 parent;


    EditGoodsActivity$6$1(EditGoodsActivity$6 parent, int styleId) {
        super(styleId);
        // Hour and minute default to the moment this builder was created, not the moment the time
        // picker opens.
        this.mSelectHour = this.dateNow.getHours();
        this.mSelectMinute = this.dateNow.getMinutes();
        this.parent = parent;
    }

    @Override
    public void onNegativeActionClicked(DialogFragment fragment) {
        super.onNegativeActionClicked(fragment);
        fragment.dismiss();
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        DatePickerDialog dialog = (DatePickerDialog)fragment.getDialog();
        this.mSelectYear = dialog.getYear();
        this.mSelectMonth = dialog.getMonth();
        this.mSelectDay = dialog.getDay();
        // If the time picker is cancelled, mOptionTime stays unchanged even though a date was
        // confirmed.
        Dialog.Builder builder = new EditGoodsActivity$6$1$1(this, R.style.Material_App_Dialog_TimePicker_Light, this.mSelectHour, this.mSelectMinute);
        builder.positiveAction(this.parent.activity.context.getResources().getString(R.string.confirm)).negativeAction(this.parent.activity.context.getResources().getString(R.string.cancel));
        DialogFragment.newInstance(builder).show(this.parent.activity.getSupportFragmentManager(), (String)null);
        super.onPositiveActionClicked(fragment);
    }
}
