package com.quavoto.tomasky.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.quavoto.tomasky.R;

import org.json.JSONArray;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Turns JSON replies into beans and failed requests into a message for the user. */
public class SerializeUtils {

    public static <T> List<T> JsonArrayToList(JSONArray array, Class<T> type) {
        return JSON.parseArray(array.toString(), type);
    }

    public static <T> List<T> JsonToLists(String json, Class<T> type) {
        return JSON.parseArray(json, type);
    }

    /** The server's reply when there is one, else what kept the request from reaching it. */
    public static String handleError(VolleyError error, Context context) {
        if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            return context.getString(R.string.network_connection_is_failed);
        }
        if (error.networkResponse != null && error.networkResponse.data != null) {
            return new String(error.networkResponse.data, StandardCharsets.UTF_8);
        }
        return context.getString(R.string.webservice_connection_failed);
    }
}
