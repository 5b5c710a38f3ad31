/*
 * Package-private request type that hands the HTTP method, URL, JSON body and its response and
 * error listeners unchanged to JsonBodyRequest.
 */
package com.quavoto.tomasky.receiver;

import com.quavoto.tomasky.comm.JsonBodyRequest;

import org.json.JSONObject;

class ClienteleRequest extends JsonBodyRequest {

    ClienteleRequest(PhoneStateReceiver owner, int method, String url, JSONObject body, ClienteleResponseListener listener, ClienteleErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
