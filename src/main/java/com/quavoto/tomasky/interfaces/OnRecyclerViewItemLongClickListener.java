/*
 * Callback that receives the long-pressed row's view and its position in the list.
 */
package com.quavoto.tomasky.interfaces;

import android.view.View;

public interface OnRecyclerViewItemLongClickListener {
    void onItemLongClick(View view, int position);
}
