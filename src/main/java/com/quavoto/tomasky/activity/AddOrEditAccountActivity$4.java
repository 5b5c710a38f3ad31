package com.quavoto.tomasky.activity;

import android.view.View;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.entity.AccountItemEntity;

class AddOrEditAccountActivity$4 implements View.OnClickListener {
    final AddOrEditAccountActivity this$0;

    AddOrEditAccountActivity$4(AddOrEditAccountActivity activity) {
        this$0 = activity;
    }

    public void onClick(View view) {
        // getDataSuccess only becomes true after the account item request returns status 200, so
        // earlier taps only show a toast.
        if (this.this$0.getDataSuccess) {
            // Flag 1 (income) picks from the in lists and any other value from the out lists. The
            // check and the dialog below must use the same pairing.
            if ((this.this$0.isIncomeFlag == 0) && (this.this$0.outItems.length == 0)) {
                PromptManager.showToast(this.this$0.context, "没有获取到项目");
            } else if ((this.this$0.isIncomeFlag == 1) && (this.this$0.inItems.length == 0)) {
                PromptManager.showToast(this.this$0.context, "没有获取到项目");
            } else {
                SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }

                    // The selected index maps back to the bean because the name arrays are built
                    // from these lists in the same order.
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        this$0.accountItemEdit.setText(getSelectedValue());
                        if (this$0.isIncomeFlag == 0) {
                            this$0.selectedAccountItemBean = ((AccountItemEntity.ResultBean.ACBean) this$0.accountOutItems.get(getSelectedIndex()));
                        } else {
                            this$0.selectedAccountItemBean = ((AccountItemEntity.ResultBean.ACBean) this$0.accountInItems.get(getSelectedIndex()));
                        }
                        super.onPositiveActionClicked(fragment);
                    }
                };
                // Index 0 is preselected, which is why an empty list is rejected above.
                if (this.this$0.isIncomeFlag == 0) {
                    builder.items(this.this$0.outItems, 0).title(this.this$0.context.getResources().getString(R.string.hint_account_item))
                            .positiveAction(this.this$0.context.getResources().getString(R.string.dialog_ok))
                            .negativeAction(this.this$0.context.getResources().getString(R.string.dialog_cancel));
                } else {
                    builder.items(this.this$0.inItems, 0).title(this.this$0.context.getResources().getString(R.string.hint_account_item))
                            .positiveAction(this.this$0.context.getResources().getString(R.string.dialog_ok))
                            .negativeAction(this.this$0.context.getResources().getString(R.string.dialog_cancel));
                }
                DialogFragment.newInstance(builder).show(this.this$0.getSupportFragmentManager(), null);
            }
        } else {
            PromptManager.showToast(this.this$0.context, "未获取到相关项目信息");
        }
    }
}
