package com.quavoto.tomasky.activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavoto.tomasky.bean.BaseInfoBean;
import com.quavoto.tomasky.bean.PayChannelBean;
import com.quavoto.tomasky.entity.BaseInfoEntity;
import com.quavoto.tomasky.utils.StringUtil;

class AddOrEditAccountActivity$7 implements Response.Listener<String> {
    final AddOrEditAccountActivity this$0;

    AddOrEditAccountActivity$7(AddOrEditAccountActivity activity) {
        this$0 = activity;
    }

    /**
     * Only status 200 with a non-empty pc list stores channels. The first channel becomes both
     * default and selected.
     */
    public void onResponse(String response) {
        if (!StringUtil.isNullOrEmpty(response)) {
            BaseInfoEntity entity = JSON.parseObject(response, BaseInfoEntity.class);
            if (entity != null && entity.getStatus() == 200 && entity.getResult() != null) {
                BaseInfoBean result = entity.getResult();
                if ((result.getPc() != null) && (result.getPc().size() > 0)) {
                    this.this$0.payChannels = result.getPc();
                    this.this$0.defaultPayChannelBean = ((PayChannelBean) this.this$0.payChannels.get(0));
                    this.this$0.selectedPayChannelBean = this.this$0.defaultPayChannelBean;
                    // Fields are assigned before posting, so the handler sees them when it handles
                    // 24.
                    this.this$0.handler.sendEmptyMessage(24);
                } else {
                    // A missing or empty pc list posts the same code as a request error.
                    this.this$0.handler.sendEmptyMessage(25);
                }
            }
        }
    }
}
