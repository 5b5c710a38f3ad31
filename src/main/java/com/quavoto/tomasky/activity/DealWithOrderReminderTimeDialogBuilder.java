/*
 * Second step of the reminder picker. On confirm it stores the hour and minute on the parent date
 * builder and joins them with the stored date. It writes the result into the activity's reminder
 * field, formatted with DateUtil.SDF2.
 */
package com.quavoto.tomasky.activity;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.TimePickerDialog;
import com.rey.material.app.TimePickerDialog;
import com.quavoto.tomasky.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

class DealWithOrderReminderTimeDialogBuilder extends TimePickerDialog.Builder {
  final DealWithOrderReminderDateDialogBuilder parent;

  DealWithOrderReminderTimeDialogBuilder(DealWithOrderReminderDateDialogBuilder parent, int styleId, int hour, int minute) {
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
    Calendar instance = Calendar.getInstance();
    // Seconds are set to 0, while milliseconds keep the current clock's value. For example, day 5,
    // hour 14 and minute 30 give that day at 14:30:00.
    instance.set(this.parent.mSelectYear, this.parent.mSelectMonth, this.parent.mSelectDay, this.parent.mSelectHour, this.parent.mSelectMinute, 0);
    Date time = instance.getTime();
    this.parent.listener.activity.dateReminder.setText(DateUtil.dateFormat(time, DateUtil.SDF2));
    super.onPositiveActionClicked(fragment);
  }
}
