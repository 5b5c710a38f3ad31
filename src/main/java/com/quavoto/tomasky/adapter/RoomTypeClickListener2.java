/*
 * Handles a tap on one room-type label. It shows the opposite of the bean's current open-room
 * state and then passes the bound position to RoomTypeAdapter's text-view listener.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.entity.RoomNumEntity;

class RoomTypeClickListener2 implements View.OnClickListener {
    final RoomTypeAdapter adapter;
    final RoomNumEntity.ListBean bean;
    final RoomTypeViewHolder holder;
    final int position;

    RoomTypeClickListener2(RoomTypeAdapter adapter, RoomNumEntity.ListBean bean, RoomTypeViewHolder holder, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Only the background changes here; the bean's flag is left as it is, so the next bind
        // draws from the flag again.
        if (bean.getOpenRoomFlag() == 0) {
            holder.typeNameView.setBackgroundResource(R.drawable.room_selected);
        } else {
            holder.typeNameView.setBackgroundResource(R.drawable.room_unselect);
        }
        // The first argument is always 0, and the position is the one captured at bind time.
        adapter.clickListener.OnTextViewClick(0, position);
    }


}
