package com.quavoto.tomasky.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

/**
 * Drives the sync on the service's main looper. 12 starts paging after the count, and 13 continues
 * after each page.
 */
class CustomerInfoHandler extends Handler {
    final CustomerInfoService owner;

    CustomerInfoHandler(CustomerInfoService customerInfoService) {
        owner = customerInfoService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 12:
                // The page size is 20.
                owner.pageCount = owner.customerSize / 20;
                if (owner.customerSize % 20 != 0) owner.pageCount++;
                owner.loadCustomerPage(owner.currentPage);
                break;
            case 13:
                // Asks for the next page until currentPage passes pageCount.
                if (owner.currentPage <= owner.pageCount) owner.loadCustomerPage(owner.currentPage);
                else {
                    SharedPreferences preferences = owner.getSharedPreferences("cookie_tomato", Context
                            .MODE_APPEND);
                    SharedPreferences.Editor editor = preferences.edit();
                    // The next sync starts where this one ends. This is saved only after the last
                    // page has loaded.
                    editor.putString("startDate", owner.endDate);
                    editor.commit();
                    editor.clear();
                }
                break;
        }
    }
}
