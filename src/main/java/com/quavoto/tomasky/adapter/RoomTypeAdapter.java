/*
 * Shows room types as selectable labels in a RecyclerView. Each label shows a room type name and a
 * background that reflects its open-room flag. Every bind attaches a new RoomTypeClickListener2 to
 * the label. That listener toggles the background and reports the position through the
 * OnTextViewClickListener set with setOnTextViewClickListener.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.entity.RoomNumEntity;
import com.quavoto.tomasky.interfaces.OnTextViewClickListener;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.ArrayList;

public class RoomTypeAdapter extends RecyclerView.Adapter {
    /**
     * Read directly by RoomTypeClickListener2 when a label is tapped.
     */
    OnTextViewClickListener clickListener = null;
    private Context context;
    private ArrayList<RoomNumEntity.ListBean> roomList;

    public RoomTypeAdapter(Context context, ArrayList<RoomNumEntity.ListBean> roomList) {
        this.context = context;
        this.roomList = roomList;
    }

    public RoomTypeViewHolder inflateViewHolder(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_open_room, parent, false);
        RoomTypeViewHolder holder = new RoomTypeViewHolder(this, view);
        return holder;
    }

    public void bindRoomItem(final RoomTypeViewHolder holder,final int position) {
        final RoomNumEntity.ListBean roomType = roomList.get(position);
        // The QunarRoomTypeName value is preferred; the plain room type name is used only when it
        // is null or empty as StringUtil judges.
        if (!StringUtil.isNullOrEmpty(roomType.getQunarRoomTypeName())) {
            holder.typeNameView.setText(roomType.getQunarRoomTypeName());
        } else {
            holder.typeNameView.setText(roomType.getRoomTypeName());
        }
        // A flag of 0 shows the unselected drawable, and any other value shows the selected one.
        if (roomType.getOpenRoomFlag() == 0) {
            holder.typeNameView.setBackgroundResource(R.drawable.room_unselect);
        } else {
            holder.typeNameView.setBackgroundResource(R.drawable.room_selected);
        }
        // A new listener is created on every bind, so it always holds the bean, holder and
        // position of the current binding, not those of a recycled row.
        holder.typeNameView.setOnClickListener(new RoomTypeClickListener2(this, roomType, holder, position));

    }

    /**
     * The listener should be set before any label can be tapped, because the tap handler calls it
     * directly.
     */
    public void setOnTextViewClickListener(OnTextViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return roomList == null ? 0 : roomList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRoomItem((RoomTypeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

}
