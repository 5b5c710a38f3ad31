/*
 * Caches one room row's views for InnRoomAdapter. It is stored as the row's tag, so recycled rows
 * skip the findViewById lookups.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class RoomViewHolder {


    public TextView roomNumberView;
    public TextView roomNameView;
    public View verticalLine;
    public ImageView dirtyIcon;
    public View horizontalLine;
}
