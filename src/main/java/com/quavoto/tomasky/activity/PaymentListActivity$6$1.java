package com.quavoto.tomasky.activity;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.utils.DateUtil;

import java.util.ArrayList;

/**
 * End date picker. Confirm stores the date, restarts at page 1 with an empty list, shows the
 * loading popup and reloads the current mode.
 */
class PaymentListActivity$6$1 extends DatePickerDialog.Builder {
  final PaymentListActivity$6 outer;

PaymentListActivity$6$1(PaymentListActivity$6 outer, int i) {
    super(i);
    this.outer = outer;
  }

                    @Override
public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                        fragment.dismiss();
                    }

                    @Override
public void onPositiveActionClicked(DialogFragment fragment) {

                        DatePickerDialog dialog = (DatePickerDialog)fragment.getDialog();
                        // The button shows the dateFormat form. endDate keeps the dateFormat1 form
                        // after getEndDay, which is what the requests and the handler's date
                        // checks use.
                        outer.activity.endDateView.setText(DateUtil.dateFormat(dialog.getDate()));
                        outer.activity.endDate = DateUtil.dateFormat1(dialog.getDate());
                        outer.activity.endDate = DateUtil.getEndDay(outer.activity.endDate);
                        outer.activity.pageNum = 1;
                        outer.activity.mAllBopsList = new ArrayList<>();
                        PromptManager.showPopupWindow(outer.activity.context, outer.activity.getWindow().getDecorView());
                        if(!outer.activity.isWrite){
                            outer.activity.getAccount();
                        }else{
                            outer.activity.getRecordAccount();
                        }

                        super.onPositiveActionClicked(fragment);
                    }
}
