/*
 * Handles a tap in one festival group's period grid. It logs an analytics event under the
 * adapter's channelKey, then derives the first and last index of a block of roomTypeCount cells
 * for the tapped period. It passes that range, the tapped view and the group to
 * FestivalRoomAdapter.setRangeSelected. Finally it resets the adapter's selection fields.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.analytics.agent.StatisticsAgent;

class PeriodClickListener implements AdapterView.OnItemClickListener {
    final FestivalRoomAdapter adapter;
    final int groupPosition;

    public void onItemClick(AdapterView<?> adapterView, View convertView, int childPosition, long id) {
        StatisticsAgent.onEvent(adapter.context, adapter.channelKey);
        // With roomTypeCount 3, period 0 gives range 0..2.
        if (childPosition == 0) {
            adapter.selectedRow = 0;
            adapter.selectedColumn = (childPosition + 1) * adapter.roomTypeCount - 1;
        } else {
            // Only the last loop pass matters, so selectedRow ends as childPosition *
            // roomTypeCount. For example, period 2 with 3 room types gives 6..8.
            for (int i = 0; i < childPosition; i++) {
                adapter.selectedRow = (i + 1) * adapter.roomTypeCount;
            }
            adapter.selectedColumn = adapter.selectedRow + adapter.roomTypeCount - 1;
        }

        adapter.setRangeSelected(adapter.selectedRow, adapter.selectedColumn, convertView, groupPosition);
        // The shared fields are reset after use so one tap's range does not leak into the next
        // tap.
        adapter.selectedRow = 0;
        adapter.selectedColumn = 0;
    }

    PeriodClickListener(FestivalRoomAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }
}
