/*
 * Handles a click on a price grid cell by flipping the click flag kept in the cell's tag array,
 * then handing the whole array to the adapter's convertViewClick.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

class CellClickListener2 implements View.OnClickListener {
    final RoomPriceGridAdapter adapter;

    CellClickListener2(RoomPriceGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TextView otaRoomNumText = (TextView) v.findViewById(R.id.textview1);
        Object[] objs = (Object[]) v.getTag();
        // objs is the {date, room, flag} array set in RoomPriceGridAdapter.getView, so index 2
        // holds an Integer. A cell showing the adapter's message text always resets the flag to 0;
        // otherwise 0 becomes 1 and anything else becomes 0.
        int clickTime = (Integer) objs[2];
        if (this.adapter.message.equals(otaRoomNumText.getText().toString())) {
            objs[2] = 0;
        } else if (clickTime == 0) {
            objs[2] = 1;
        } else {
            objs[2] = 0;
        }
        this.adapter.convertViewClick(objs);
    }
}
