/*
 * Caches a room cell's views for InnRoomGridAdapter, which keeps it as the cell's tag.
 */
package com.quavoto.tomasky.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RoomViewHolder2 {
    public ImageView dirtyImage;
    public TextView roomNameText;
    public TextView roomNumText;

    RoomViewHolder2() {
    }
}
