package com.quavoto.tomasky.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The left column of a grid screen; it follows the grid's vertical scroll. */
public class SynchroScrollView extends ScrollView {

    public SynchroScrollView(Context context) {
        super(context);
    }

    public SynchroScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
