/*
 * Callback that receives the clicked row's view and its position in the list.
 */
package com.quavoto.tomasky.interfaces;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}
