package com.quavoto.tomasky.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** A vertical list as tall as all its rows, scrolled by the screen that holds it. */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
