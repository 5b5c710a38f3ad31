/*
 * Forwards grid taps to startMenuActivityWithTransition. It passes the cell's title view as the
 * shared transition element, the adapter's category at that position and the position itself.
 */
package com.quavoto.tomasky.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.quavoto.tomasky.R;

/**
 * 点击每个item，跳转各自的页面
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
    private final CategorySelectionFragment fragment;

    MenuItemClickListener(CategorySelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentActivity activity = fragment.getActivity();
        View tappedCell = view.findViewById(R.id.category_title);
        fragment.startMenuActivityWithTransition(activity, tappedCell, fragment.mCategoryAdapter.getCategory(position),position);
    }
}
