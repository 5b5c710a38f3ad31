package com.quavoto.tomasky.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.PayChannelBean;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.entity.AccountItemEntity;

/**
 * This handler is built with the default constructor, so messages run on the looper of the
 * creating thread. Network callbacks pass results here by code instead of touching views.
 */
class AddOrEditAccountActivity$MyHandler
        extends Handler {
    final AddOrEditAccountActivity this$0;

    AddOrEditAccountActivity$MyHandler(AddOrEditAccountActivity activity) {
        this$0 = activity;
    }

    public void handleMessage(Message message) {
        int j = 0;
        super.handleMessage(message);
        int i;
        switch (message.what) {
            // Codes not listed here, such as 23 and 25, do nothing.
            default:
                return;
            case 22:
                // A null list leaves the previous name array unchanged. Names keep the list order,
                // so a dialog index can be mapped back to its bean.
                if (this.this$0.accountInItems != null) {
                    this.this$0.inItems = new String[this.this$0.accountInItems.size()];
                    i = 0;
                    for (; i < this.this$0.accountInItems.size(); i++) {
                        AccountItemEntity.ResultBean.ACBean bean = (AccountItemEntity.ResultBean.ACBean) this.this$0.accountInItems.get(i);
                        this.this$0.inItems[i] = bean.getName();
                    }
                }
                if (this.this$0.accountOutItems != null) {
                    this.this$0.outItems = new String[this.this$0.accountOutItems.size()];
                    for (i = j; i < this.this$0.accountOutItems.size(); i++) {
                        AccountItemEntity.ResultBean.ACBean bean = (AccountItemEntity.ResultBean.ACBean) this.this$0.accountOutItems.get(i);
                        this.this$0.outItems[i] = bean.getName();
                    }
                }
                break;
            case 17:
                PromptManager.showToast(this.this$0.context, R.string.account_edit_fail);
                return;
            case 31:
                PromptManager.showToast(this.this$0.context, R.string.webservice_connection_failed);
                return;
            case 21:
                PromptManager.showToast(this.this$0.context, R.string.account_add_fail);
                return;
            case 19: {
                PromptManager.showToast(this.this$0.context, R.string.account_add_success);
                // Adding and editing both broadcast the same action before closing this screen.
                Intent intent = new Intent("com.quavoto.tomasky.activity.SUBMIT_ACCOUNT_SUCCESS");
                this.this$0.sendBroadcast(intent);
                this.this$0.finish();
                return;
            }
            case 15: {
                PromptManager.showToast(this.this$0.context, R.string.account_edit_success);
                Intent intent = new Intent("com.quavoto.tomasky.activity.SUBMIT_ACCOUNT_SUCCESS");
                this.this$0.sendBroadcast(intent);
                this.this$0.finish();
                return;
            }
            case 24:
                // defaultPayChannelBean is payChannels' first entry, set before message 24 is
                // posted.
                if (this.this$0.payChannels != null) {
                    this.this$0.accountPayChannelEdit.setText(this.this$0.defaultPayChannelBean.getName());
                    this.this$0.itemPayChannels = new String[this.this$0.payChannels.size()];
                    for (i = j; i < this.this$0.payChannels.size(); i++) {
                        PayChannelBean payChannelBean = (PayChannelBean) this.this$0.payChannels.get(i);
                        this.this$0.itemPayChannels[i] = payChannelBean.getName();
                    }
                }
                break;
        }
    }
}
