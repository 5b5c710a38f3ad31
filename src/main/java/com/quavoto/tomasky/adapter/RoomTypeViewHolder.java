/*
 * Holds the single room-type name view for one row of RoomTypeAdapter.
 */
package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

/**
 * No listener is attached here; RoomTypeAdapter attaches one to typeNameView on each bind.
 */
public class RoomTypeViewHolder extends RecyclerView.ViewHolder  {
    public TextView typeNameView;
    final RoomTypeAdapter adapter;

    public RoomTypeViewHolder(RoomTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        typeNameView = (TextView) itemView.findViewById(R.id.room_type_name);
    }

}
