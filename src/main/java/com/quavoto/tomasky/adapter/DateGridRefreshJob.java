/*
 * Rebuilds the date header grid of a RoomCalendarAdapter on the main thread, handing DateAdapter3
 * the dates, the per-date counts in roomNumber and the room total. It then sizes the grid to one
 * itemWidth per date; for example, 8 dates at itemWidth 100 give 800.
 */
package com.quavoto.tomasky.adapter;

import android.widget.LinearLayout;

class DateGridRefreshJob implements Runnable{
    final RoomCalendarAdapter adapter;
    DateGridRefreshJob(RoomCalendarAdapter adapter){
        this.adapter=adapter;
    }
    @Override
    public void run() {
        DateAdapter3 dateAdapter=new DateAdapter3(adapter.context,adapter.dateList,adapter.roomNumber,adapter.roomList.size(),adapter.itemWidth,adapter.itemHeight);
        adapter.dateGv.setAdapter(dateAdapter);
        LinearLayout.LayoutParams linearParams;
        int wight=adapter.dateList.size()*adapter.itemWidth;//设置GRIDVIEW的宽度
        // In horizontal mode the 800 becomes the height and itemHeight the width; only the
        // vertical layout sets one column per date.
        if(adapter.isHorizon){
            linearParams = new LinearLayout.LayoutParams(adapter.itemHeight,wight);
        }else {
            linearParams = new LinearLayout.LayoutParams(wight,adapter.itemHeight);
            adapter.dateGv.setNumColumns(adapter.dateList.size());
        }
        adapter.dateGv.setLayoutParams(linearParams);
    }
}
