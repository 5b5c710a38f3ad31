package com.quavoto.tomasky.activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.entity.AccountItemEntity;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.ArrayList;

class AddOrEditAccountActivity$9 implements Response.Listener<String> {
    final AddOrEditAccountActivity this$0;

    AddOrEditAccountActivity$9(AddOrEditAccountActivity activity) {
        this$0 = activity;
    }

    /**
     * Empty responses post nothing. Non-200 statuses post 23.
     */
    public void onResponse(String response) {
        if (!StringUtil.isNullOrEmpty(response)) {
            AccountItemEntity entity = JSON.parseObject(response, AccountItemEntity.class);
            if (200 == entity.getStatus()) {
                this.this$0.accountInItems = new ArrayList();
                this.this$0.accountOutItems = new ArrayList();
                for (AccountItemEntity.ResultBean.ACBean item : entity.getResult().getAC()) {
                    if (Constants.ACCOUNT_INCOME_FLAG.equals(item.getItemType())) {
                        this.this$0.accountInItems.add(item);
                    } else if (Constants.ACCOUNT_EXPEND_FLAG.equals(item.getItemType())) {
                        this.this$0.accountOutItems.add(item);
                    }
                }
                // getDataSuccess is set before 22 is posted, so the picker can open before the
                // handler has built the name arrays.
                this.this$0.getDataSuccess = true;
                this.this$0.handler.sendEmptyMessage(22);
            } else {
                this.this$0.handler.sendEmptyMessage(23);
            }
        }
    }
}
