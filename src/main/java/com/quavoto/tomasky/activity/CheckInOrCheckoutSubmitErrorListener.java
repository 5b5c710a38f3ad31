/*
 * Volley reports a request failure here. The error's details are dropped, and only the failure
 * code is posted to the activity's handler, which shows the toast.
 */
package com.quavoto.tomasky.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CheckInOrCheckoutSubmitErrorListener
    implements Response.ErrorListener
{

    final CheckInOrCheckoutActivity activity;

    public void onErrorResponse(VolleyError volleyerror)
    {
        // 52: submit failed
        activity.handler.sendEmptyMessage(CheckInOrCheckoutActivity.SUBMIT_ORDER_FAIL);
    }

    CheckInOrCheckoutSubmitErrorListener(CheckInOrCheckoutActivity activity)
    {
        this.activity = activity;
    }
}
