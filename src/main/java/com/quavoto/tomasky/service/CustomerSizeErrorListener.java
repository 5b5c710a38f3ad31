/*
 * Does nothing when the count request fails, so no page is requested and the sync ends with
 * startDate unchanged.
 */
package com.quavoto.tomasky.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CustomerSizeErrorListener implements Response.ErrorListener {
    final CustomerInfoService owner;

    CustomerSizeErrorListener(CustomerInfoService customerInfoService) {
        owner = customerInfoService;

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
