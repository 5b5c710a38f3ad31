/*
 * Package-private request type that hands the HTTP method, URL, JSON body and its customer-info
 * response and error listeners unchanged to JsonBodyRequest.
 */
package com.quavoto.tomasky.service;

import com.quavoto.tomasky.comm.JsonBodyRequest;

import org.json.JSONObject;

class CustomerInfoRequest extends JsonBodyRequest {

    CustomerInfoRequest(CustomerInfoService owner, int method, String url, JSONObject body, CustomerInfoResponseListener listener, CustomerInfoErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
