/*
 * Caches the cell, its clickable price area and its price text view.
 */
package com.quavoto.tomasky.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class RoomPriceViewHolder {

    LinearLayout roomView;
    LinearLayout roomNumView;
    TextView roomPriceView;//房价
}
