/*
 * Package-private request type that hands the HTTP method, URL, JSON body and its customer-size
 * response and error listeners unchanged to JsonBodyRequest.
 */
package com.quavoto.tomasky.service;

import com.quavoto.tomasky.comm.JsonBodyRequest;

import org.json.JSONObject;

class CustomerSizeRequest extends JsonBodyRequest {

    CustomerSizeRequest(CustomerInfoService owner, int method, String url, JSONObject body, CustomerSizeResponseListener listener, CustomerSizeErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
