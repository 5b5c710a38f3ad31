/*
 * Handles a failed log upload by logging it and deleting the log file anyway, so its entries are
 * dropped rather than kept for a later run.
 */
package com.quavoto.tomasky.service;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavoto.tomasky.utils.FileUtils;

class SendLogErrorListener implements Response.ErrorListener {
    final SendLogService owner;
    final String logFileName;

    SendLogErrorListener(SendLogService sendLogService, String logFileName) {
        owner = sendLogService;
        this.logFileName = logFileName;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("SendLogService", "onErrorResponse: something wrong happened");
        FileUtils.deleteFile(logFileName);
    }
}
