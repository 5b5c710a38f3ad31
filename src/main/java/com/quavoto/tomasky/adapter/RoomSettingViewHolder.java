/*
 * Caches a room-count cell's views: the two count texts, the price text and the line hidden on
 * single-label cells.
 */
package com.quavoto.tomasky.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RoomSettingViewHolder {

    LinearLayout roomView;
    LinearLayout roomNumView;
    TextView firstTextView;
    TextView secondTextView;//房间数量
    TextView priceView ;
    ImageView line ;
}
