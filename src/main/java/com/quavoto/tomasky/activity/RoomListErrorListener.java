/*
 * Volley error callback for the room list request that ignores the error details and posts
 * GET_ROOM_LIST_FAILED, which StatusHandler turns into a connection failure toast.
 */
package com.quavoto.tomasky.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RoomListErrorListener implements Response.ErrorListener {
    final RoomStatusFoldActivity activity;

    RoomListErrorListener(RoomStatusFoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //连接失败
        activity.handler.sendEmptyMessage(RoomStatusFoldActivity.GET_ROOM_LIST_FAILED);
    }
}
