/*
 * Handles the JSON body of a successful submit request by mapping it with fastjson to CommonEntity
 * and checking its status field.
 */
package com.quavoto.tomasky.activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.entity.CommonEntity;

import org.json.JSONObject;

class CheckInOrCheckoutSubmitListener
    implements Response.Listener<JSONObject>
{

    final CheckInOrCheckoutActivity activity;
    

    public void onResponse(JSONObject jsonobject)
    {
    	 if (jsonobject!= null){
    		CommonEntity entity = JSON.parseObject(jsonobject.toString(),CommonEntity.class);
			 // Only status 200 counts as success and goes through the handler. Any other status
			 // shows the entity's message directly, and a null body does nothing.
			 if (entity != null && 200 == entity.getStatus()) {
				 // 51: submit succeeded
				 activity.handler.sendEmptyMessage(CheckInOrCheckoutActivity.SUBMIT_ORDER_SUCCESS);
			} else {
				PromptManager.showToast(activity.context, entity.getMessage());
			}
    	 }
    }

    CheckInOrCheckoutSubmitListener(CheckInOrCheckoutActivity activity)
    {
        this.activity = activity;
    }
}
