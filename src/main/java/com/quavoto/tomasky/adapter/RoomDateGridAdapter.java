/*
 * Date header adapter built by GridSetupRunnable; it passes every argument to DateAdapter2 and
 * ignores date clicks by leaving convertViewClick empty.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;

import java.util.List;

class RoomDateGridAdapter extends DateAdapter2 {
    final GridSetupRunnable setupRunnable;

    RoomDateGridAdapter(GridSetupRunnable setupRunnable, Context context, List dateList, int state, int itemWidth, int itemHeight) {
        super(context, dateList, state, itemWidth, itemHeight);
        this.setupRunnable = setupRunnable;
    }

    @Override
    public void convertViewClick(String date) {
    }
}
