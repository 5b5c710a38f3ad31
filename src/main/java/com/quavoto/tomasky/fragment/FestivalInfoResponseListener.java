/*
 * Parses the festival-info reply and stores it on the fragment and on the application. It then
 * sets festivalCount and the tags on grid children 3 and 4, which CategorySelectionFragment checks
 * before opening those menus.
 */
package com.quavoto.tomasky.fragment;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.entity.FestivalInfoEntity;
import com.quavoto.tomasky.utils.StringUtil;

/**
 * 获取节日信息数据请求成功
 */
class FestivalInfoResponseListener implements Response.Listener<String> {
    private final CategorySelectionFragment fragment;

    FestivalInfoResponseListener(CategorySelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // A null or empty reply only shows a toast; nothing is stored.
        if (!StringUtil.isNullOrEmpty(response)) {
            // Stored before the status check, so a reply with another status still replaces the
            // entity and jsonData, while festivalCount keeps its earlier value.
            fragment.fesitvalEntity = JSON.parseObject(response, FestivalInfoEntity.class);
            fragment.mApplication.setFesitvalEntity(fragment.fesitvalEntity);
            fragment.jsonData = response;
            if (200 == fragment.fesitvalEntity.getStatus()) {
               // Size of the festival list. For example, 3 entries make both tags read "3"
               // followed by notify.
               fragment.festivalCount = fragment.fesitvalEntity.getFestivalList().size();
                //有假期房定价
                if (fragment.festivalCount > 0) {
                    // getChildAt works on the child views currently in the grid, so cells 3 and 4
                    // must already be laid out when the reply arrives.
                    TextView newFirst = (TextView) fragment.mGrid.getChildAt(4).findViewById(R.id.category_tag);
                    newFirst.setVisibility(View.VISIBLE);
                    newFirst.setText(fragment.festivalCount + fragment.notify);
                    TextView first = (TextView) fragment.mGrid.getChildAt(3).findViewById(R.id.category_tag);
                    first.setVisibility(View.VISIBLE);
                    first.setText(fragment.festivalCount + fragment.notify);
                } else {
                    // With a count of zero, both tags are hidden with GONE, so they take no space.
                    TextView newFirst = (TextView) fragment.mGrid.getChildAt(4).findViewById(R.id.category_tag);
                    TextView first = (TextView) fragment.mGrid.getChildAt(3).findViewById(R.id.category_tag);
                    newFirst.setVisibility(View.GONE);
                    first.setVisibility(View.GONE);
                }
            } else {
                PromptManager.showToast(fragment.context, "获取节日信息失败");

            }
        } else {
            PromptManager.showToast(fragment.context, "获取节日信息失败");
        }
    }


}
