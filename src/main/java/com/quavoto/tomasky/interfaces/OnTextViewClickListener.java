package com.quavoto.tomasky.interfaces;

/** Reports a number a row's text changed to (a count or a price) with the row's position. */
public interface OnTextViewClickListener {
    void OnTextViewClick(int value, int position);
}
