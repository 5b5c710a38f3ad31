/*
 * Volley error callback: on any failure it shows a fixed toast message on the OrderHandleAdapter's
 * activity, without inspecting the VolleyError.
 */
package com.quavoto.tomasky.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavoto.tomasky.comm.PromptManager;

class RoomAssignErrorListener implements Response.ErrorListener {
    final OrderHandleAdapter adapter;

    RoomAssignErrorListener(OrderHandleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        PromptManager.showToast(this.adapter.activity, "网络连接失败");
    }
}
