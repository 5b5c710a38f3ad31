/*
 * Runs on the main looper after RoomPriceGridAdapter2 binds its last cell, then builds a
 * DateGridAdapter over that adapter's dateList and sizes dateGv as one row with a column per date.
 */
package com.quavoto.tomasky.adapter;

import android.widget.LinearLayout;

class DateGridSetupTask implements Runnable{

    final RoomPriceGridAdapter2 adapter ;
    DateGridSetupTask(RoomPriceGridAdapter2 roomPriceGridAdapter2){
        adapter = roomPriceGridAdapter2 ;
    }
    @Override
    public void run() {

        DateGridAdapter dateAdapter = new DateGridAdapter(this, adapter.context ,adapter.dateList,2, adapter.itemWidth, adapter.itemHeight);
        adapter.dateGv.setAdapter(dateAdapter);
        //得到宽度的像素值
        int length = adapter.dateList.size()* adapter.itemWidth;
        // For example, 8 dates at 120 px each make the grid 960 px wide and one item tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(length,adapter.itemHeight);
        adapter.dateGv.setLayoutParams(params);
        //设置列数量=列表集合数
        adapter.dateGv.setNumColumns(adapter.dateList.size());
    }
}
