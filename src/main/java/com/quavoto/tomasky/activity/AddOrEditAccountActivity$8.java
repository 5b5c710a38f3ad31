package com.quavoto.tomasky.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddOrEditAccountActivity$8 implements Response.ErrorListener {
    final AddOrEditAccountActivity this$0;

    AddOrEditAccountActivity$8(AddOrEditAccountActivity activity) {
        this$0 = activity;
    }

    /**
     * Any request failure posts code 25, the same code as an empty channel list.
     */
    public void onErrorResponse(VolleyError error) {
        this.this$0.handler.sendEmptyMessage(25);
    }
}
