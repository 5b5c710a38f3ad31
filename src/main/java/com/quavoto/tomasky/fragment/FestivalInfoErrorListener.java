/*
 * Shows a toast through the fragment's context when the festival-info request fails; festivalCount
 * and the grid tags keep their earlier values.
 */
package com.quavoto.tomasky.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavoto.tomasky.comm.PromptManager;

/**
 * 获取节日信息数据请求失败
 */
class FestivalInfoErrorListener implements Response.ErrorListener {
    private final CategorySelectionFragment fragment;

    FestivalInfoErrorListener(CategorySelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        PromptManager.showToast(fragment.context, "获取节日信息失败");
    }
}
