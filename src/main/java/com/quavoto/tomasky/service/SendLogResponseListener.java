/*
 * Handles the log upload reply. On status 200 the log file is deleted; any other status keeps the
 * file. A reply without an integer status only prints the JSONException.
 */
package com.quavoto.tomasky.service;

import com.android.volley.Response;
import com.quavoto.tomasky.utils.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SendLogResponseListener implements Response.Listener {
    final SendLogService owner;
    final String logFileName;

    SendLogResponseListener(SendLogService sendLogService, String LogFileName) {
        owner = sendLogService;
        logFileName = LogFileName;
    }

    public void handleResponse(JSONObject response) {
        try {
            int status = response.getInt("status");
            if (200 == status) {
                FileUtils.deleteFile(logFileName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a JSONObject.
        handleResponse((JSONObject) response);
    }
}
