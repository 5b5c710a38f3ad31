/*
 * Starts the reminder picker on click; both picker steps are shown on the activity's fragment
 * manager without a tag.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.quavoto.tomasky.R;

/**
 * Starts the reminder picker: date first, then time. The result ends up in dateReminder.
 */
class DealWithOrderReminderClickListener implements View.OnClickListener {
  final DealWithOrderActivity activity;

  DealWithOrderReminderClickListener(DealWithOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The date builder keeps this listener, and the time builder keeps the date builder, which is
    // how the last step reaches the activity.
    Dialog.Builder builder = new DealWithOrderReminderDateDialogBuilder(this, R.style.Material_App_Dialog_DatePicker_Light);
    builder
            .positiveAction(this.activity.context.getResources().getString(R.string.confirm))
            .negativeAction(this.activity.context.getResources().getString(R.string.cancel));
    DialogFragment fragment = DialogFragment.newInstance(builder);
    fragment.show(this.activity.getSupportFragmentManager(), null);
  }
}
