package com.quavoto.tomasky.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/** The date row of a grid screen; it follows the grid's horizontal scroll. */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void moveToLeft() {
        fullScroll(View.FOCUS_LEFT);
    }

    public void moveToRight() {
        fullScroll(View.FOCUS_RIGHT);
    }
}
