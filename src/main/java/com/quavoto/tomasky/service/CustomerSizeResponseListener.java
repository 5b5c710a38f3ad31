/*
 * Handles the count reply that opens a customer sync. On status 200 it stores the total on the
 * service and posts message 12, which makes the handler compute the page count and request the
 * first page.
 */
package com.quavoto.tomasky.service;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavoto.tomasky.entity.CusInfoSizeEntity;

import org.json.JSONObject;

class CustomerSizeResponseListener implements Response.Listener {
    final CustomerInfoService owner;

    CustomerSizeResponseListener(CustomerInfoService customerInfoService) {
        owner = customerInfoService;
    }

    public void handleResponse(JSONObject response) {
        if (response != null) {
            //保存解析后的客户数量
            CusInfoSizeEntity entity = JSON.parseObject(response.toString(), CusInfoSizeEntity
                    .class);
            // Other statuses post nothing, so the sync stops here.
            if (entity.getStatus() == 200) {
                owner.customerSize = entity.getCustomerSize();
                owner.handler.sendEmptyMessage(12);
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }
}
