package com.quavoto.tomasky.comm;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A request whose body is a JSON object (the session values travel inside it) and whose reply is
 * one too; only Content-Type goes as an HTTP header.
 */
public class JsonBodyRequest extends JsonObjectRequest {

    public JsonBodyRequest(int method, String url, JSONObject body,
                           Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=UTF-8");
        return headers;
    }
}
