/*
 * Caches the four text views of one channel statistics row so that ChannelAdapter can fill them on
 * each bind without looking them up again.
 */
package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

/**
 * No click listener is attached, so channel rows do not respond to taps.
 */
public class ChannelViewHolder extends RecyclerView.ViewHolder  {
    final ChannelAdapter adapter;
    public TextView nameView;
    public TextView orderNumView;
    public TextView checkinNumView;
    public TextView priceView;

    public ChannelViewHolder(ChannelAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = (TextView) itemView.findViewById(R.id.channel_name);
        orderNumView = (TextView) itemView.findViewById(R.id.order_num);
        checkinNumView = (TextView) itemView.findViewById(R.id.checkin_num);
        priceView = (TextView) itemView.findViewById(R.id.room_price);
    }

}
