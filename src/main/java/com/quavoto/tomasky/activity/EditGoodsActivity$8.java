package com.quavoto.tomasky.activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavoto.tomasky.bean.BaseInfoBean;
import com.quavoto.tomasky.entity.BaseInfoEntity;
import com.quavoto.tomasky.utils.StringUtil;

class EditGoodsActivity$8 implements Response.Listener<String> {
    final EditGoodsActivity activity;

    EditGoodsActivity$8(EditGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Empty or null responses, any status other than 200 and a missing result are ignored,
        // and the add button stays as it was.
        if(!StringUtil.isNullOrEmpty(response)) {
            BaseInfoEntity entity = JSON.parseObject(response, BaseInfoEntity.class);
            if(entity != null && entity.getStatus() == 200 && entity.getResult() != null) {
                BaseInfoBean result = entity.getResult();
                // A missing or empty getCf() list disables the add button and shows a message.
                // Otherwise goodsBeans is stored and message 13 builds the names.
                if(result.getCf() != null && result.getCf().size() > 0
                        && result.getGs() != null && result.getGs().size() > 0) {
                    this.activity.goodsBeans = result.getGs();
                    this.activity.handler.sendEmptyMessage(13);
                } else {
                    this.activity.mAddGood.setEnabled(false);
                    this.activity.mAddGood.setText("没有获取到商品信息");
                }
            }
        }

    }
}
