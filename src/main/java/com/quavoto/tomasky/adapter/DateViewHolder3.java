/*
 * Caches the three text views of one date cell, kept in the cell's tag.
 */
package com.quavoto.tomasky.adapter;

import android.widget.TextView;

class DateViewHolder3 {
    TextView dateText;
    TextView weekText;
    TextView roomNumText;
}
