/*
 * Posted by RoomPriceGridAdapter once its last cell is drawn. Fills the date header grid with a
 * RoomDateGridAdapter and sizes it to one column per date.
 */
package com.quavoto.tomasky.adapter;

import android.widget.LinearLayout;

class GridSetupRunnable implements Runnable {
    final RoomPriceGridAdapter adapter;

    GridSetupRunnable(RoomPriceGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.dateGv.setAdapter(new RoomDateGridAdapter(this, this.adapter.context, this.adapter.dateList, 2, this.adapter.itemWidth, this.adapter.itemHeight));
        // Width is dateList.size() * itemWidth, so 8 dates of 100 px give 800 px and each header
        // column matches a cell width.
        this.adapter.dateGv.setLayoutParams(new LinearLayout.LayoutParams(this.adapter.dateList.size() * this.adapter.itemWidth, this.adapter.itemHeight));
        this.adapter.dateGv.setNumColumns(this.adapter.dateList.size());
    }
}
