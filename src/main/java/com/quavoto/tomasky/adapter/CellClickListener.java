/*
 * Handles a tap on one room-status cell by reading the Object[] tag that
 * RoomStatusGridAdapter.getView stores on the cell: the status bean or null, the date, the room
 * and a 0/1 toggle. Taps on locked cells do nothing. For other cells with no booking, the
 * background switches between a selected look and the plain look. Every tap on an unlocked cell is
 * then passed to the adapter's convertViewClick.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.InnRoomBean;
import com.quavoto.tomasky.bean.RoomStatusBean;

class CellClickListener implements View.OnClickListener {



    public void onClick(View view) {
        Object[] roomDate = (Object[])  view.getTag();
        InnRoomBean showInnRoomBean = (InnRoomBean) roomDate[2];
        // The key is built as "date_roomId", the same format getView uses, so the lookup in
        // lockedRoomMap matches.
        String coordinate = roomDate[1].toString() + "_" + showInnRoomBean.getId();
        if (!adapter.isLockedRoom(coordinate)) {

            RoomStatusBean roomStatus = (RoomStatusBean) roomDate[0];
            int status = ((Integer) roomDate[3]).intValue();
            // Only cells with no status bean toggle. Booked, checked-in or checked-out cells keep
            // their background and are only forwarded.
            if (roomStatus == null) {
                if (status == 0) {
                    view.setBackgroundResource(R.drawable.booking_icon);
                    // The new flag is written back into the shared tag array, so the next tap sees
                    // it: 0 shows booking_icon and stores 1, then the next tap goes back to 0.
                    // getView builds a fresh array with 0 each time it rebinds the cell.
                    roomDate[3] = 1;
                } else {
                    view.setBackgroundResource(R.drawable.bg_date_item);
                    roomDate[3] = 0;
                }

            }

            adapter.convertViewClick(roomDate);
        }
    }

    CellClickListener(RoomStatusGridAdapter adapter) {
        this.adapter = adapter;
    }

    final RoomStatusGridAdapter adapter;
}
