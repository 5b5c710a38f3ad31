/*
 * A plain ViewPager subclass whose two constructors pass straight through to ViewPager.
 */
package com.quavoto.tomasky.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the order tabs (activity_inn_order).
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    /**
     * This (Context, AttributeSet) constructor is the one the layout inflater calls when the pager
     * is declared in XML.
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
