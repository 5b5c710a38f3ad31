/*
 * Caches the child views of one room-status cell for RoomStatusGridAdapter. It is stored in the
 * cell's tag and reused when the grid recycles the view.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class StatusCellHolder {


    TextView customerFromView;

    TextView contentView;
    ImageView arrearsIcon;
    ImageView statusIcon;
    TextView priceView;
    View verticalLineView;
    View horizontalLineView;
}
