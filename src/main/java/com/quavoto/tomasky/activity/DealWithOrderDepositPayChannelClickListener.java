/*
 * Opens a single-choice dialog of the activity's pay channel labels, titled for a pay channel,
 * with the first item preselected. DealWithOrderDepositPayChannelDialogBuilder applies the choice
 * to the deposit.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.PromptManager;

class DealWithOrderDepositPayChannelClickListener implements View.OnClickListener {
  final DealWithOrderActivity activity;

  DealWithOrderDepositPayChannelClickListener(DealWithOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    SimpleDialog.Builder builder = new DealWithOrderDepositPayChannelDialogBuilder(this, R.style.SimpleDialogLight);
    // When the pay channel labels are not loaded, a toast replaces the dialog and the builder made
    // above goes unused.
    if (this.activity.itemPayChannels == null) {
      PromptManager.showToast(this.activity.context, "没有获取到相关选项");
      return;
    }

    builder.items(this.activity.itemPayChannels, 0)
            .title(this.activity.context.getResources().getString(R.string.hint_pay_channel))
            .positiveAction(this.activity.context.getResources().getString(R.string.dialog_ok))
            .negativeAction(this.activity.context.getResources().getString(R.string.dialog_cancel));
    DialogFragment fragment = DialogFragment.newInstance(builder);
    fragment.show(this.activity.getSupportFragmentManager(), null);
  }
}
