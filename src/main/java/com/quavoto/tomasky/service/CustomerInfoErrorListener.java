/*
 * Does nothing on a failed customer page request, so paging stops there and the saved startDate
 * stays unchanged.
 */
package com.quavoto.tomasky.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CustomerInfoErrorListener implements Response.ErrorListener {
    final CustomerInfoService owner;

    CustomerInfoErrorListener(CustomerInfoService customerInfoService) {
        owner = customerInfoService;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
