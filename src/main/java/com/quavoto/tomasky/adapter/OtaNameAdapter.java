/*
 * Backs a grid of names, one cell per RoomTypeDetailBean, showing its getOtaName text. A new cell
 * is inflated from item_ota_name, and OtaNameViewHolder stores itself in the view's tag. A
 * recycled view reads that tag back instead of searching again.
 */
package com.quavoto.tomasky.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.entity.FestivalInfoEntity.FestivalListBean.FestivalDetailBean.RoomTypeDetailBean;

import java.util.List;

public class OtaNameAdapter extends BaseAdapter {
    private int itemHeight;
    private int itemWidth;
    private List<RoomTypeDetailBean> roomTypeDetails;
    private int[] spanCounts = new int[]{2, 3, 4, 5};

    public OtaNameAdapter(int itemWidth, int itemHeight, List<RoomTypeDetailBean> addRoomTypePrices) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.roomTypeDetails = addRoomTypePrices;
    }

    @Override
    public int getCount() {
        // The list is used without a null check, so the constructor must receive a non-null list.
        return this.roomTypeDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return this.roomTypeDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the ID, so IDs shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        OtaNameViewHolder holder;
        if (v == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ota_name, parent, false);
            holder = new OtaNameViewHolder(this, v);
        } else {
            holder = (OtaNameViewHolder) v.getTag();
        }
        // Layout params are set for new and recycled views alike, so every cell ends up itemWidth
        // by itemHeight.
        v.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemHeight));
        holder.otaNameText.setText(this.roomTypeDetails.get(position).getOtaName());

        return v;
    }
}
