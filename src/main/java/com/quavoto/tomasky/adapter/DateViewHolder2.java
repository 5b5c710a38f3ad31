/*
 * Caches the three views of a date cell so recycled cells skip findViewById.
 */
package com.quavoto.tomasky.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class DateViewHolder2 {

    LinearLayout dateView;

    TextView weekView ; //星期个数

    TextView dateTextView; //具体的日期或节假日名称
}
