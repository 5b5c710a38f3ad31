package com.quavoto.tomasky.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RoomListErrorListener implements Response.ErrorListener {

    final RoomStatusHorizFoldActivity this$0;

    RoomListErrorListener(RoomStatusHorizFoldActivity activity) {
        this.this$0 = activity;
    }

    public void onErrorResponse(VolleyError error) {
        // Message 32 goes to the handler's connection-failed branch, which hides the loading
        // feedback and shows a toast.
        this.this$0.handler.sendEmptyMessage(32);
    }
}
