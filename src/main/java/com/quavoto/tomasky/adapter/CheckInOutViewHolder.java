/*
 * Row holder for CheckInOutAdapter. It finds the room checkbox and the five text views of
 * check_in_out_item once, so every rebind can write to them without lookups. It also keeps a
 * reference to the adapter that created it.
 */
package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;
import com.quavoto.tomasky.R;

public class CheckInOutViewHolder extends RecyclerView.ViewHolder {
    public TextView roomName, orderStatusText, checkInDate, checkNum, roomPrice;
    public CheckBox checkBox;
    final CheckInOutAdapter adapter;


    public CheckInOutViewHolder(CheckInOutAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        checkBox = (CheckBox) itemView.findViewById(R.id.room_check);
        roomName = (TextView) itemView.findViewById(R.id.item_room_name);
        orderStatusText = (TextView) itemView.findViewById(R.id.item_order_status);
        checkInDate = (TextView) itemView.findViewById(R.id.date_checkin);
        checkNum = (TextView) itemView.findViewById(R.id.check_num);
        roomPrice = (TextView) itemView.findViewById(R.id.room_price);
    }
}
