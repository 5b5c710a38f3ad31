/*
 * Caches the views of one price grid cell, so RoomPriceGridAdapter.getView searches them once per
 * inflated view and reads them back from the tag afterwards.
 */
package com.quavoto.tomasky.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RoomCellHolder {
    ImageView lineImage;
    LinearLayout roomNumView;
    LinearLayout roomView;
    TextView otaRoomNumText;
    TextView roomNumText;
    TextView priceText;

    RoomCellHolder() {
    }
}
