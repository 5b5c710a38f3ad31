/*
 * Handles taps on room-status cells using the tag array set by RoomCalendarAdapter.getView. It
 * checks the lock state again by "date_roomId", since a recycled view can keep a listener from an
 * earlier unlocked bind. A free cell's flag at index 3 toggles between 0 and 1, and the background
 * toggles with it. Every unlocked tap is then passed on to the adapter's convertViewClick.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.InnRoomBean;
import com.quavoto.tomasky.bean.RoomStatusBean;

class RoomCellClickListener implements View.OnClickListener{
    final RoomCalendarAdapter adapter;
    RoomCellClickListener(RoomCalendarAdapter adapter){
        this.adapter=adapter;
    }
    @Override
    public void onClick(View v) {
        Object[] tmpObject = (Object[]) v.getTag();
        InnRoomBean innRoomBean = (InnRoomBean) tmpObject[2];
        String date = tmpObject[1].toString();
        String dateAndRoomId = date + "_" + innRoomBean.getId();
        boolean isLock=adapter.isLockedRoom(dateAndRoomId);
        if(!isLock) {
            RoomStatusBean bean = (RoomStatusBean) tmpObject[0];
            int isTrue = (Integer) tmpObject[3];
            // Cells with a status bean keep their background and are still reported.
            if (bean == null) {//可预订间
                if (isTrue == 0) {
                    v.setBackgroundResource(R.drawable.booking_icon);
                    tmpObject[3] = 1;
                }
                else {
                    v.setBackgroundResource(R.drawable.bg_date_item);
                    tmpObject[3] = 0;
                }
            }
            adapter.convertViewClick(tmpObject);
        }
    }
}
