/*
 * Callback for a click on a list row, given the clicked view and the row's adapter position.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;

public interface ItemClickCallback {
    void onRecyclerItemClickListener(View view, int i);
}
