/*
 * Reports a failed caller lookup by posting message 22 to the receiver's handler, which only logs
 * it.
 */
package com.quavoto.tomasky.receiver;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ClienteleErrorListener implements Response.ErrorListener {
    final PhoneStateReceiver owner;

    ClienteleErrorListener(PhoneStateReceiver receiver) {
        owner = receiver;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.handler.sendEmptyMessage(22);
    }
}
