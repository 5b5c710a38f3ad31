package com.quavoto.tomasky.activity;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.TimePickerDialog;
import com.quavoto.tomasky.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

class EditGoodsActivity$6$1$1 extends TimePickerDialog.Builder {
    final EditGoodsActivity$6$1 parent;

    EditGoodsActivity$6$1$1(EditGoodsActivity$6$1 parent, int styleId, int hour, int minute) {
        super(styleId, hour, minute);
        this.parent = parent;
    }

    @Override
    public void onNegativeActionClicked(DialogFragment fragment) {
        super.onNegativeActionClicked(fragment);
        fragment.dismiss();
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        TimePickerDialog dialog = (TimePickerDialog)fragment.getDialog();
        this.parent.mSelectHour = dialog.getHour();
        this.parent.mSelectMinute = dialog.getMinute();
        Calendar calendar = Calendar.getInstance();
        // Seconds are forced to 0. Year, month and day come from the date step, so this dialog is
        // reached only after the date picker is confirmed.
        calendar.set(this.parent.mSelectYear, this.parent.mSelectMonth, this.parent.mSelectDay, this.parent.mSelectHour, this.parent.mSelectMinute, 0);
        Date time = calendar.getTime();
        // The result is formatted with DateUtil.SDF2 and shown in mOptionTime.
        this.parent.parent.activity.mOptionTime.setText(DateUtil.dateFormat(time, DateUtil.SDF2));
        super.onPositiveActionClicked(fragment);
    }
}
