package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.PayChannelBean;
import com.quavoto.tomasky.comm.PromptManager;

class AddOrEditAccountActivity$5 implements View.OnClickListener {
    final AddOrEditAccountActivity this$0;

    AddOrEditAccountActivity$5(AddOrEditAccountActivity activity) {
        this$0 = activity;
    }

    public void onClick(View view) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }

            // The dialog index points into payChannels because itemPayChannels is filled from it
            // in the same order.
            public void onPositiveActionClicked(DialogFragment fragment) {
                this$0.accountPayChannelEdit.setText(getSelectedValue());
                this$0.selectedPayChannelBean = ((PayChannelBean) this$0.payChannels.get(getSelectedIndex()));
                super.onPositiveActionClicked(fragment);
            }
        };
        // itemPayChannels stays null until the handler processes message 24.
        if (this.this$0.itemPayChannels == null) {
            PromptManager.showToast(this.this$0.context, "没有获取到支付选项");
        } else {
            builder.items(this.this$0.itemPayChannels, 0).title(this.this$0.context.getResources().getString(R.string.hint_pay_channel))
                    .positiveAction(this.this$0.context.getResources().getString(R.string.dialog_ok))
                    .negativeAction(this.this$0.context.getResources().getString(R.string.dialog_cancel));
            DialogFragment.newInstance(builder).show(this.this$0.getSupportFragmentManager(), null);
        }
    }
}
