package com.quavoto.tomasky.activity;

import com.android.volley.aa;
import com.android.volley.u;

class AddOrEditAccountActivity$8 implements u {
    final AddOrEditAccountActivity this$0;

    AddOrEditAccountActivity$8(AddOrEditAccountActivity activity) {
        this$0 = activity;
    }

    /**
     * Any request failure posts code 25, the same code as an empty channel list.
     */
    public void onErrorResponse(aa error) {
        this.this$0.handler.sendEmptyMessage(25);
    }
}
