/*
 * Volley success callback. It parses the JSON reply into a CommonEntity and shows the server's
 * message as a toast when the status is not 200. A status of 200 shows a fixed success message
 * instead.
 */
package com.quavoto.tomasky.adapter;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.entity.CommonEntity;

import org.json.JSONObject;

class RoomAssignResponseListener implements Response.Listener {
    final OrderHandleAdapter adapter;

    RoomAssignResponseListener(OrderHandleAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleResult(JSONObject responseObject) {
        // A null reply shows no toast at all.
        if (responseObject != null) {
            // The org.json object is turned back into text so fastjson can map it onto
            // CommonEntity.
            CommonEntity commonEntity = JSON.parseObject(responseObject.toString(), CommonEntity.class);
            if (commonEntity == null || 200 != commonEntity.getStatus()) {
                PromptManager.showToast(this.adapter.activity, commonEntity.getMessage());
            } else {
                PromptManager.showToast(this.adapter.activity, "分房成功，请刷新列表");
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw-typed, so the response arrives as Object and the request must
        // deliver a JSONObject for this cast to hold.
        handleResult((JSONObject) response);
    }
}
