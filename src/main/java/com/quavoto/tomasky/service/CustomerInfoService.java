/*
 * Syncs customers from a saved start date up to now into the local cache, page by page.
 * onStartCommand fixes the range and asks for the total count. CustomerSizeResponseListener stores
 * the count and messages CustomerInfoHandler, which derives pageCount and calls loadCustomerPage.
 * Each page reply is cached and triggers the next request until currentPage passes pageCount;
 * endDate is then saved as the next startDate. The package-private fields are the state these
 * classes share.
 */
package com.quavoto.tomasky.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.android.volley.Request;
import com.quavoto.tomasky.bean.ClienteleBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.database.CustomerWriter;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class CustomerInfoService extends Service {
    /**
     * The handler turns this into pageCount at 20 per page: 45 customers give 2 full pages plus 1,
     * so 3.
     */
    int customerSize = 0;
    String endDate;
    ArrayList<ClienteleBean> customers;
    int pageCount = 0;
    /**
     * Holds the next page to request. With customerSize 0, pageCount is 0, yet page 1 is still
     * requested once before the date is saved.
     */
    int currentPage = 1;
    CustomerInfoHandler handler;
    CustomerWriter cache;
    private Context context;
    private String startDate;

    private void loadCustomerSize() {
        Map<String, String> headers = SessionStore.getHeaders(context);
        headers.put("from", startDate);
        headers.put("to", endDate);
        JSONObject jsonObject = new JSONObject(headers);
        CustomerSizeRequest customerSizeRequest = new CustomerSizeRequest(this, Request.Method
                .POST, Constants
                .UPDATE_CUSTOMER_SIZE, jsonObject, new CustomerSizeResponseListener(this), new
                CustomerSizeErrorListener(this));
        TomatoApplication.volleyRequestQueue.add(customerSizeRequest);
    }

    final void loadCustomerPage(int page) {
        currentPage = page;
        // Example: after requesting page 1, currentPage is 2. With 3 pages, requests go out for
        // pages 1, 2 and 3, and the check after page 3 (4 > 3) saves the date.
        currentPage++;
        Map<String, String> headers = SessionStore.getHeaders(context);
        headers.put("from", startDate);
        headers.put("to", endDate);
        headers.put("pageNo", String.valueOf(page));
        JSONObject jsonObject = new JSONObject(headers);
        CustomerInfoRequest customerInfoRequest = new CustomerInfoRequest(this, Request.Method
                .POST, Constants.UPDATE_CUSTOMER_INFO, jsonObject, new
                CustomerInfoResponseListener(this), new CustomerInfoErrorListener(this));
        TomatoApplication.volleyRequestQueue.add(customerInfoRequest);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        SharedPreferences preferences = getSharedPreferences("cookie_tomato", Context
                .MODE_APPEND);
        startDate = preferences.getString("startDate", "2012-06-19 15:55:54");
        // The end of the range is fixed when a sync starts, so every page of one sync uses the
        // same range.
        endDate = DateUtil.dateTimeFullFormat(new java.util.Date());
        handler = new CustomerInfoHandler(this);
        cache = new CustomerWriter(context);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Resets the state shared with the handler, so each start begins at page 1 with a fresh
        // range even when the service already existed.
        currentPage = 1;
        startDate = getSharedPreferences("cookie_tomato", Context.MODE_APPEND)
                .getString("startDate", "2012-06-19 15:55:54");
        endDate = DateUtil.dateTimeFullFormat(new java.util.Date());
        loadCustomerSize();
        return Service.START_STICKY;
    }

}
