/*
 * Click handler for the check-in field of the room edit dialog, which it reaches through
 * dialogBuilder, and the activity through that builder's listener. Its anonymous date picker
 * writes into the dialog's working SubOrderBean and text fields, then moves the activity's date
 * range and calls getAliveRoom(-1), so cancelling the edit dialog later drops these changes.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.utils.DateUtil;

class DealWithOrderEditCheckInDateClickListener
  implements View.OnClickListener
{
  final DealWithOrderEditRoomDialogBuilder dialogBuilder;

  DealWithOrderEditCheckInDateClickListener(DealWithOrderEditRoomDialogBuilder dialogBuilder)
  {
    this.dialogBuilder = dialogBuilder;
  }

  /**
   * Opens a date picker for the check-in day. The stay keeps its number of nights, so check-out
   * moves with it; the price is worked out again and the free rooms are asked for the new dates.
   */
  public void onClick(View view)
  {
    final DealWithOrderActivity activity = this.dialogBuilder.listener.activity;
    Dialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
      public void onNegativeActionClicked(DialogFragment fragment)
      {
        super.onNegativeActionClicked(fragment);
        fragment.dismiss();
      }

      public void onPositiveActionClicked(DialogFragment fragment)
      {
        String checkInAt = DateUtil.dateFormat(((DatePickerDialog) fragment.getDialog()).getDate());
        // The night count is read from the old dates before the setters below overwrite them; for
        // example check-in on the 10th and check-out on the 13th gives 3, so a new check-in on the
        // 20th moves check-out to the 23rd.
        int nights = DateUtil.daysBetween(dialogBuilder.subOrderBean.getCheckInAt(), dialogBuilder.subOrderBean.getCheckOutAt());
        dialogBuilder.subOrderBean.setCheckInAt(checkInAt);
        dialogBuilder.subOrderBean.setCheckOutAt(DateUtil.addDate(checkInAt, nights));
        dialogBuilder.editCheckInDate.setText(checkInAt);
        // The bean returned by setSubOrderPrice is kept from here on, and its price replaces
        // whatever was typed in the price field.
        dialogBuilder.subOrderBean = activity.setSubOrderPrice(dialogBuilder.subOrderBean);
        dialogBuilder.editRoomPrice.setText("" + dialogBuilder.subOrderBean.getRoomPrice());
        activity.fromDate = dialogBuilder.subOrderBean.getCheckInAt();
        activity.toDate = dialogBuilder.subOrderBean.getCheckOutAt();
        activity.getAliveRoom(-1);
        super.onPositiveActionClicked(fragment);
      }
    };
    builder.positiveAction(activity.context.getResources().getString(R.string.confirm)).negativeAction(activity.context.getResources().getString(R.string.cancel));
    DialogFragment.newInstance(builder).show(activity.getSupportFragmentManager(), null);
  }
}
