package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.utils.DateUtil;

/**
 * Opens the start date picker preset to startDate. The dialog's buttons are handled by the
 * overrides in PaymentListActivity$5$1.
 */
class PaymentListActivity$5 implements View.OnClickListener {
  final PaymentListActivity activity;

PaymentListActivity$5(PaymentListActivity activity) {
    this.activity = activity;
  }

@Override
public void onClick(View v) {
                Dialog.Builder builder;
                // startDate must parse with dateStrToMills, because it presets the picker.
                builder = new PaymentListActivity$5$1(this, R.style.Material_App_Dialog_DatePicker_Light)
                        .date(DateUtil.dateStrToMills(activity.startDate));
                builder.positiveAction(activity.context.getResources().getString(R.string.confirm))
                        .negativeAction(activity.context.getResources().getString(R.string.cancel));

                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(activity.getSupportFragmentManager(), null);
  }
}
