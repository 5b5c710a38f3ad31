/*
 * Shows room entries in a RecyclerView, one row per BookRoomInfoBean, with its room number and
 * room type name. onCreateViewHolder and onBindViewHolder pass straight to createHolder and
 * bindViewHolder. createHolder inflates book_room_list into a RoomNumViewHolder, and
 * bindViewHolder fills its two text fields. setBookRooms swaps the list and redraws every row.
 */
package com.quavoto.tomasky.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.BookRoomInfoBean;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemClickListener;

import java.util.ArrayList;

public class BookRoomAdapter extends RecyclerView.Adapter {
    private ArrayList<BookRoomInfoBean> bookRooms;
    private Context context;
    /**
     * Stays null until setItemClickListener receives a non-null listener; passing null keeps the
     * listener already set.
     */
    OnRecyclerViewItemClickListener itemClickListener = null;

    public BookRoomAdapter(Context context, ArrayList<BookRoomInfoBean> bookRooms) {
        this.context = context;
        this.bookRooms = bookRooms;
    }

    public RoomNumViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets parent supply layout params while the
        // RecyclerView adds the row itself.
        return new RoomNumViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.book_room_list, parent, false));
    }

    @TargetApi(23)
    public void bindViewHolder(RoomNumViewHolder holder, int position) {
        // position comes from the RecyclerView and is below getItemCount, so it indexes the
        // current list.
        BookRoomInfoBean roomInfoBean = this.bookRooms.get(position);
        holder.roomNum.setText(roomInfoBean.getRoomNo());
        holder.roomType.setText(roomInfoBean.getRoomTypeName());
    }

    @Override
    public int getItemCount() {
        // A null list, before or after setBookRooms, shows zero rows instead of failing.
        return this.bookRooms == null ? 0 : this.bookRooms.size();
    }

    public void setItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        if (itemClickListener != null) {
            this.itemClickListener = itemClickListener;
        }
    }

    public void setBookRooms(ArrayList<BookRoomInfoBean> bookRooms) {
        this.bookRooms = bookRooms;
        notifyDataSetChanged();
    }

    @Override
    @TargetApi(23)
    public void onBindViewHolder(RecyclerView.ViewHolder convertViewTag, int position) {
        bindViewHolder((RoomNumViewHolder) convertViewTag, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
