/*
 * Hides the activity's left load view; the activity posts this task two seconds after a left
 * scroll shows that view.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

class HideLeftLoadTask implements Runnable {

    final RoomSetNumActivity activity;

    HideLeftLoadTask(RoomSetNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.leftLoadView.setVisibility(View.GONE);
    }
}
