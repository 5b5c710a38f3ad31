/*
 * Parses a JSON string reply into a BaseInfoEntity and hands its pay channel list to
 * EditAccountBookItemActivity. The outcome goes to the activity's handler: message 3 when a
 * non-empty list was stored in payChannels, and message 4 when the list is null or empty.
 */
package com.quavoto.tomasky.activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavoto.tomasky.bean.BaseInfoBean;
import com.quavoto.tomasky.entity.BaseInfoEntity;
import com.quavoto.tomasky.utils.StringUtil;

class PayChannelResponseListener implements Response.Listener<String> {

    final EditAccountBookItemActivity activity;

    PayChannelResponseListener(EditAccountBookItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (!StringUtil.isNullOrEmpty(response)) {
            BaseInfoEntity bean = JSON.parseObject(response, BaseInfoEntity.class);
            // Only status 200 with a result is handled; a null reply, any other status or a
            // missing result sends nothing.
            if (bean != null && bean.getStatus() == 200 && bean.getResult() != null) {
                BaseInfoBean result = bean.getResult();
                if (result.getPc() != null && result.getPc().size() > 0) {
                    // The list is stored before the message is sent, so code handling message 3
                    // can read it.
                    activity.payChannels = result.getPc();
                    activity.handler.sendEmptyMessage(3);
                } else {
                    // payChannels keeps its earlier value here.
                    activity.handler.sendEmptyMessage(4);
                }

            }
        }

    }
}
