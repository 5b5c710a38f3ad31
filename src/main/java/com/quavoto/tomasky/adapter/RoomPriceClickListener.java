/*
 * Toggles the selection flag in the tag array RoomPriceGridAdapter2 put on a price cell, then
 * hands that array to convertViewClick. The array holds date, room bean and flag, and the flag
 * lasts only until the cell is bound again, which resets it to 0.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

class RoomPriceClickListener implements View.OnClickListener {

    final RoomPriceGridAdapter2 adapter ;
    RoomPriceClickListener(RoomPriceGridAdapter2 roomPriceGridAdapter2){
        adapter = roomPriceGridAdapter2 ;
    }
    @Override
    public void onClick(View v) {

        Object[] data = (Object[])v.getTag();
        TextView tv = (TextView)v.findViewById(R.id.tv_roomprice);
        int selectStatus = (Integer) data[2];
        // Festival cells, whose text equals message, always report a flag of 0, so they never
        // become selected.
        if(adapter.message.equals(tv.getText().toString())){
            data[2] = 0 ;
        }else{
            if(selectStatus == 0) {//当前未选中此状态
                data[2] = 1;
            }else{
                data[2] = 0 ;
            }
        }
        adapter.convertViewClick(data);
    }
}
