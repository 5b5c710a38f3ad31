/*
 * Does the same header rebuild as DateGridRefresher, but getView posts it when the last cell it
 * binds is a locked room. It builds a DateAdapter3 from the adapter's dates and per-date counts
 * and sizes dateGv to one item per date.
 */
package com.quavoto.tomasky.adapter;

import android.widget.LinearLayout;

class DateGridUpdater implements Runnable {
    final RoomStatusGridAdapter adapter;

    public void run() {
        DateAdapter3 dateAdapter = new DateAdapter3(adapter.context, adapter.dateList, adapter.roomNumber, adapter.roomList.size(), adapter.itemWidth, adapter.itemHeight);
        adapter.dateGv.setAdapter(dateAdapter);
        // For example, 7 dates at 90 px make the header 630 px along its long side.
        int dateWidth = adapter.itemWidth * adapter.dateList.size();
        LinearLayout.LayoutParams dateLP = null;
        // Horizontal mode swaps the dimensions and leaves the column count untouched. Vertical
        // mode lays the dates out as a single row of columns.
        if (adapter.isHorizon) {
            dateLP = new LinearLayout.LayoutParams(adapter.itemHeight, dateWidth);
        } else {
            dateLP = new LinearLayout.LayoutParams(dateWidth, adapter.itemHeight);
            adapter.dateGv.setNumColumns(adapter.dateList.size());
        }

        adapter.dateGv.setLayoutParams(dateLP);
    }

    DateGridUpdater(RoomStatusGridAdapter adapter) {
        this.adapter = adapter;
    }
}
