/*
 * Holds the six views of a deal_room_item row and routes input from them: row taps and delete icon
 * taps both arrive in onClick, and long presses arrive in onLongClick. The delete icon and long
 * presses both go to the adapter's long-click listener, and plain row taps go to the click
 * listener, each with the row's position.
 */
package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoto.tomasky.R;

public class RoomViewHolder3 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public TextView roomNoText;
    public TextView checkInText;
    public TextView checkOutText;
    public TextView nightsText;
    public TextView priceText;
    public ImageView deleteButton;
    final RoomAdapter adapter;

    public RoomViewHolder3(RoomAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        roomNoText = (TextView) itemView.findViewById(R.id.room_no);
        checkInText = (TextView) itemView.findViewById(R.id.checkin_date);
        checkOutText = (TextView) itemView.findViewById(R.id.checkout_date);
        nightsText = (TextView) itemView.findViewById(R.id.check_in_days);
        priceText = (TextView) itemView.findViewById(R.id.room_price);
        // The delete icon gets its own click registration, so its taps reach onClick with the icon
        // as the view.
        deleteButton = (ImageView) itemView.findViewById(R.id.delete_room);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.delete_room) {
            // The delete icon shares the long-click callback, so that listener tells a delete tap
            // from a row long press by the view it receives.
            adapter.itemLongClickListener.onItemLongClick(view, getPosition());
        } else {
            if(adapter.itemClickListener != null) {
                adapter.itemClickListener.onItemClick(view, getPosition());
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if(adapter.itemLongClickListener != null) {
            adapter.itemLongClickListener.onItemLongClick(view, getPosition());
        }
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }

}
