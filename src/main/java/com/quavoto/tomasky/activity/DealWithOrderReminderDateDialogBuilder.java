/*
 * First step of choosing a reminder. On confirm it keeps the picked year, month and day in its
 * fields and opens a time picker built by DealWithOrderReminderTimeDialogBuilder. That builder
 * reads these fields and writes the hour and minute back here. The chain ends with the reminder
 * text field filled.
 */
package com.quavoto.tomasky.activity;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.quavoto.tomasky.R;

import java.util.Date;

class DealWithOrderReminderDateDialogBuilder extends DatePickerDialog.Builder {
  int mSelectDay;
  int mSelectMonth;
  int mSelectYear;
  final DealWithOrderReminderClickListener listener;
  /**
   * The hour and minute start at the time this builder is created and seed the time picker. They
   * change only when that picker is confirmed.
   */
  Date dateNow = new Date();
  int mSelectHour = dateNow.getHours();
  int mSelectMinute = dateNow.getMinutes();

  DealWithOrderReminderDateDialogBuilder(DealWithOrderReminderClickListener listener, int styleId) {
    super(styleId);
    this.listener = listener;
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
    // The month is stored as the picker reports it and later goes straight into Calendar.set,
    // where 0 is January.
    this.mSelectMonth = dialog.getMonth();
    this.mSelectDay = dialog.getDay();
    // after the date is picked, ask for the time of day
    Dialog.Builder builder = new DealWithOrderReminderTimeDialogBuilder(this, R.style.Material_App_Dialog_TimePicker_Light, this.mSelectHour, this.mSelectMinute);
    builder
            .positiveAction(this.listener.activity.context.getResources().getString(R.string.confirm))
            .negativeAction(this.listener.activity.context.getResources().getString(R.string.cancel));
    DialogFragment dialogFragment = DialogFragment.newInstance(builder);
    dialogFragment.show(this.listener.activity.getSupportFragmentManager(), null);
    // The date dialog is closed by the base class only after the time picker has been shown.
    super.onPositiveActionClicked(fragment);
  }
}
