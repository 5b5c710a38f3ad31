/*
 * Handles one page of the customer sync. On status 200 it keeps the page's customers on the
 * service and writes the result to the local cache through CustomerWriter. It then posts message
 * 13, so the handler asks for the next page or finishes.
 */
package com.quavoto.tomasky.service;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavoto.tomasky.entity.CusInfoResultEntity;

import org.json.JSONObject;

class CustomerInfoResponseListener implements Response.Listener {
    final CustomerInfoService owner;

    CustomerInfoResponseListener(CustomerInfoService customerInfoService) {
        owner = customerInfoService;
    }

    public void handleResponse(JSONObject response) {
        if (response != null) {
            //保存解析后的客户信息
            CusInfoResultEntity resultEntity = JSON.parseObject(response.toString(),
                    CusInfoResultEntity.class);
            // Any other status posts nothing, which ends the sync without saving a new start date.
            if (resultEntity.getStatus() == 200) {
                //保存客户信息
                owner.customers = resultEntity.getCustomers();
                //将客户信息写入缓存表
                owner.cache.saveCustomers(resultEntity);
                owner.handler.sendEmptyMessage(13);
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }
}
