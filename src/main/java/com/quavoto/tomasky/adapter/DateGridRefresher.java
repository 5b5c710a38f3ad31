/*
 * Rebuilds the date header grid after the room-status grid has bound its last unlocked cell.
 * RoomStatusGridAdapter.getView posts it to a main-looper Handler. It creates a DateAdapter3 from
 * the adapter's date list, per-date roomNumber counts and room count, then resizes the header. It
 * reads the adapter's package-private fields directly, so it reflects whatever counts exist when
 * it runs.
 */
package com.quavoto.tomasky.adapter;

import android.widget.LinearLayout;

class DateGridRefresher implements Runnable {
    final RoomStatusGridAdapter adapter;

    public void run() {
        DateAdapter3 dateAdapter = new DateAdapter3(adapter.context, adapter.dateList, adapter.roomNumber, adapter.roomList.size(), adapter.itemWidth, adapter.itemHeight);
        adapter.dateGv.setAdapter(dateAdapter);
        // The header is one item width per date. For example, 8 dates at 100 px give 800.
        int dateWidth = adapter.itemWidth * adapter.dateList.size();
        LinearLayout.LayoutParams dateLP = null;
        // In horizontal mode width and height are swapped, so the header becomes a column
        // itemHeight wide and dateWidth tall. Only the vertical layout sets one column per date.
        if (adapter.isHorizon) {
            dateLP = new LinearLayout.LayoutParams(adapter.itemHeight, dateWidth);
        } else {
            dateLP = new LinearLayout.LayoutParams(dateWidth, adapter.itemHeight);
            adapter.dateGv.setNumColumns(adapter.dateList.size());
        }

        adapter.dateGv.setLayoutParams(dateLP);
    }

    DateGridRefresher(RoomStatusGridAdapter adapter) {
        this.adapter = adapter;
    }
}
