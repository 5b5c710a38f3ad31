package com.quavoto.tomasky.activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.v;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.entity.SubmitOrderEntity;

import org.json.JSONObject;

class CheckInOrCheckoutActivity$8
    implements v<JSONObject>
{

    final CheckInOrCheckoutActivity this$0;
    

    public void onResponse(JSONObject jsonobject)
    {
    	 // A null response is ignored, so no toast and no handler message follow.
    	 if (jsonobject!= null){
    		SubmitOrderEntity entity = JSON.parseObject(jsonobject.toString(),SubmitOrderEntity.class);
			 // Only status 200 counts as success and is passed to the handler as 51.
			 if (entity != null && 200 == entity.getStatus()) {
				 // 51: submit succeeded
				 this$0.handler.sendEmptyMessage(51);
			} else {
				PromptManager.showToast(this$0.context, entity.getMessage());
			}
    	 }
    }

    CheckInOrCheckoutActivity$8(CheckInOrCheckoutActivity activity)
    {
        this$0 = activity;
    }
}
