package com.quavoto.tomasky.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RoomListErrorListener implements Response.ErrorListener
{
    final RoomStatusHorizActivity activity;

    RoomListErrorListener(RoomStatusHorizActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // Every error posts 32, which StatusHandler treats like 34 and 36: stop loading, then
        // toast.
        activity.handler.sendEmptyMessage(32);
    }
}
