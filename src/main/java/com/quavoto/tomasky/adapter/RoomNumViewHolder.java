package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

/**
 * Row showing a room number and a room type. A tap reports the view and its position to the adapter's
 * itemClickListener.
 */
public class RoomNumViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener{


    public TextView roomNum ;

    public TextView roomType;

    final BookRoomAdapter adapter;

    public RoomNumViewHolder(BookRoomAdapter roomNameAdapter,View v) {
        super(v);

        adapter = roomNameAdapter;
        roomNum = (TextView) v.findViewById(R.id.room_num);
        roomType = (TextView) v.findViewById(R.id.room_type);
        v.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Taps are ignored while no listener is set.
        if(adapter.itemClickListener!=null) {
            adapter.itemClickListener.onItemClick(v, getLayoutPosition());
        }

    }
}
