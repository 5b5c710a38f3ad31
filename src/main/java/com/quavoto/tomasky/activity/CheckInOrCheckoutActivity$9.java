package com.quavoto.tomasky.activity;

import com.android.volley.aa;
import com.android.volley.u;

class CheckInOrCheckoutActivity$9
    implements u
{

    final CheckInOrCheckoutActivity this$0;

    /**
     * Any Volley error is passed to the handler as message 52.
     */
    public void onErrorResponse(aa volleyerror)
    {
        // 52: submit failed
        this$0.handler.sendEmptyMessage(52);
    }

    CheckInOrCheckoutActivity$9(CheckInOrCheckoutActivity activity)
    {
        this$0 = activity;
    }
}
