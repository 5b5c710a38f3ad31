package com.quavoto.tomasky.activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavoto.tomasky.entity.PayTypeEntity;
import com.quavoto.tomasky.utils.StringUtil;

/**
 * Appends the channels to mTypes, then sends 1 so the handler builds mNameAdapter. A non-200
 * status sends 2; an empty body sends nothing.
 */
class PaymentListActivity$13 implements Response.Listener<String> {
  final PaymentListActivity activity;

PaymentListActivity$13(PaymentListActivity activity) {
    this.activity = activity;
  }

@Override
public void onResponse(String response) {
                if(!StringUtil.isNullOrEmpty(response)){
                    PayTypeEntity payTypeEntity = JSON.parseObject(response, PayTypeEntity.class);
                    if(payTypeEntity != null && payTypeEntity.getStatus()==200){
                        activity.mTypes.addAll(payTypeEntity.getResult().getALLPC());
                        activity.handler.sendEmptyMessage(1);
                    }else{
                        activity.handler.sendEmptyMessage(2);
                    }
                }
  }
}
