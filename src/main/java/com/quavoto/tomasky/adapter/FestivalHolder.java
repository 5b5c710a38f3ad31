/*
 * Caches the room-type label and OTA grid of one FestivalRoomAdapter row. It stores itself as the
 * row view's tag so recycled rows can reuse the lookups.
 */
package com.quavoto.tomasky.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.quavoto.tomasky.R;

class FestivalHolder {


    public FestivalHolder(FestivalRoomAdapter adapter, View view) {
        this.adapter = adapter;
        this.roomTypeView = (TextView) view.findViewById(R.id.festival_roomtype);

        this.otaGrid = (GridView) view.findViewById(R.id.festival_otaName);
        // ColorDrawable(0) is fully transparent, so tapping a grid item shows no selector
        // highlight.
        otaGrid.setSelector(new ColorDrawable(0));
        view.setTag(this);

    }

    final FestivalRoomAdapter adapter;
    TextView roomTypeView;
    GridView otaGrid;

}
