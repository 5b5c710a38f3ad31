/*
 * Shows a toast when the OTA-list request fails, using the fragment's activity as context; no
 * screen is opened.
 */
package com.quavoto.tomasky.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavoto.tomasky.comm.PromptManager;

/**
 * 获取ota列表失败
 */
class OtaListErrorListener implements Response.ErrorListener {
    private final CategorySelectionFragment fragment;
    OtaListErrorListener(CategorySelectionFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        PromptManager.showToast(fragment.getActivity(),"获取OTA列表失败");
    }
}
