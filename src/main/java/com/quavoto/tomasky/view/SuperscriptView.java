package com.quavoto.tomasky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A small tag shown at the corner of a cell (a room type's pay and breakfast terms). */
public class SuperscriptView extends TextView {

    public SuperscriptView(Context context) {
        super(context);
    }

    public SuperscriptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
