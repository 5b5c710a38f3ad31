/*
 * Looks up the five text views of a detail_item_room row once, at creation, so binding only sets
 * text on them; it also keeps a reference to the adapter that created it.
 */
package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

public class DetailRoomViewHolder extends RecyclerView.ViewHolder {

    public TextView roomNameText;
    public TextView statusText;
    public TextView checkInText;
    public TextView checkOutText;
    public TextView priceText;
    final DetailRoomAdapter adapter;

    public DetailRoomViewHolder(DetailRoomAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        roomNameText = (TextView) itemView.findViewById(R.id.detail_item_room_name);
        statusText = (TextView) itemView.findViewById(R.id.detail_item_order_status);
        checkInText = (TextView) itemView.findViewById(R.id.date_checkin);
        checkOutText = (TextView) itemView.findViewById(R.id.date_checkout);
        priceText = (TextView) itemView.findViewById(R.id.detail_price);
    }
}
