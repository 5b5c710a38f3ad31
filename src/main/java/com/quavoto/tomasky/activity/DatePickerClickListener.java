/*
 * Opens a Material date picker dialog through the activity's support fragment manager. On confirm
 * it writes the chosen month name and day into the activity's header views and formats the picked
 * date with DateUtil. Only when that string differs from the activity's current date does it post
 * a room status refresh to the activity's handler.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.utils.DateUtil;

class DatePickerClickListener implements View.OnClickListener {
    final RoomStatusFoldActivity activity;

    DatePickerClickListener(RoomStatusFoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                DatePickerDialog pickerDialog = (DatePickerDialog) fragment.getDialog();

                mYear = pickerDialog.getYear();
                mMonth = getMonth();
                mDay = getDay();
                // The month value is used directly as an index into the month_names array, so that
                // array needs an entry for every month index the picker can return.
                activity.monthView.setText(activity.context.getResources().getStringArray(R.array.month_names)[mMonth]);
                activity.dayView.setText(mDay + "");

                String newDateStr = DateUtil.dateFormat(pickerDialog.getDate());

                // Confirming the date already shown only reassigns an equal string and sends no
                // refresh message.
                if (activity.currDateStr.equals(newDateStr)) {
                    activity.currDateStr = newDateStr;
                } else {
                    activity.currDateStr = newDateStr;
                    //日期改变，重新查询房间列表
                    activity.handler.sendEmptyMessage(RoomStatusFoldActivity.REFRESH_ROOM_STATUS_ACTION);
                }

                // The base handler runs last, after the views and the current date are updated.
                super.onPositiveActionClicked(fragment);
            }

        };
        // Button labels come from string resources, so they follow the app's locale.
        builder.positiveAction(activity.context.getResources().getString(R.string.confirm))
                .negativeAction(activity.context.getResources().getString(R.string.cancel));

        DialogFragment fragment = DialogFragment.newInstance(builder);
        // The fragment is shown without a tag.
        fragment.show(activity.getSupportFragmentManager(), null);
    }
}
