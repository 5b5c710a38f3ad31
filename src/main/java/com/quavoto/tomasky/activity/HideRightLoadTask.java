/*
 * Hides the activity's right load view; the activity posts this task two seconds after a right
 * scroll shows that view.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

class HideRightLoadTask implements Runnable {

    final RoomSetNumActivity activity;

    HideRightLoadTask(RoomSetNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.rightLoadView.setVisibility(View.GONE);
    }
}
