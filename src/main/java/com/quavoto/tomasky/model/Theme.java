/*
 * Each constant bundles three resource ids for the screen a category opens: a primary colour, a
 * darker primary colour and a style.
 */
package com.quavoto.tomasky.model;

import com.quavoto.tomasky.R;

/** The colours a home-menu entry gives the screen it opens. */
public enum Theme {
    red(R.color.theme_red_primary, R.color.theme_red_primary_dark, R.style.Tomato_Red),
    green(R.color.theme_green_primary, R.color.theme_green_primary_dark, R.style.Tomato_Green),
    blue(R.color.theme_blue_primary, R.color.theme_blue_primary_dark, R.style.Tomato_Blue),
    purple(R.color.theme_purple_primary, R.color.theme_purple_primary_dark, R.style.Tomato_Purple);

    /**
     * These fields hold resource ids, not colour values, so callers must resolve them through
     * resources before drawing with them.
     */
    private final int primaryColor;
    private final int primaryDarkColor;
    private final int styleId;

    Theme(int primaryColor, int primaryDarkColor, int styleId) {
        this.primaryColor = primaryColor;
        this.primaryDarkColor = primaryDarkColor;
        this.styleId = styleId;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getPrimaryDarkColor() {
        return primaryDarkColor;
    }

    public int getStyleId() {
        return styleId;
    }
}
