/*
 * Parses the reply to a caller lookup with fastjson into a result entity. On status 200 it appends
 * the customers to the receiver's list and posts message 20 so the handler shows them. Any other
 * status posts 21.
 */
package com.quavoto.tomasky.receiver;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavoto.tomasky.entity.CusInfoResultEntity;

import org.json.JSONObject;

class ClienteleResponseListener implements Response.Listener {
    final PhoneStateReceiver owner;

    ClienteleResponseListener(PhoneStateReceiver phoneStateReceiver) {
        owner = phoneStateReceiver;
    }

    public void handleResponse(JSONObject response) {
        if (response != null) {
            CusInfoResultEntity entity = JSON.parseObject(response.toString(), CusInfoResultEntity.class);
            if (entity != null && 200 == entity.getStatus()) {
                owner.clienteles.addAll(entity.getCustomers());
                owner.handler.sendEmptyMessage(20);
            } else {
                owner.handler.sendEmptyMessage(21);
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        // Volley hands over an Object, so the cast assumes the request delivers a JSONObject.
        handleResponse((JSONObject) response);
    }
}
