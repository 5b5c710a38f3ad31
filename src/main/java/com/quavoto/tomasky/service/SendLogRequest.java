/*
 * Package-private request type that hands the HTTP method, URL, JSON body and its log response and
 * error listeners unchanged to JsonBodyRequest.
 */
package com.quavoto.tomasky.service;

import com.quavoto.tomasky.comm.JsonBodyRequest;

import org.json.JSONObject;

class SendLogRequest extends JsonBodyRequest {

    SendLogRequest(SendLogService owner, int method, String url, JSONObject body, SendLogResponseListener listener, SendLogErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
