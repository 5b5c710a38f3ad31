/*
 * Fills a grid of rooms from InnRoomBean items held by BaseListAdapter, which supplies the context
 * and items fields used here. The createItemView hook inflates roomview only when no view is
 * recycled. It sizes the cell to itemWidth by itemHeight and caches its views in a RoomViewHolder2
 * stored as the tag. A recycled cell reads that holder back instead of searching again. setRooms
 * replaces the list and redraws.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.InnRoomBean;

import java.util.List;

public class InnRoomGridAdapter extends BaseListAdapter<InnRoomBean> {
    private int itemHeight;
    private int itemWidth;

    public InnRoomGridAdapter(Context context, List<InnRoomBean> roomBeanList, int itemWidth, int itemHeight) {
        super(context, roomBeanList);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    protected View createItemView(int position, View v, ViewGroup parent) {
        RoomViewHolder2 holder;
        if (v == null) {
            LayoutInflater factory = (LayoutInflater) this.context.getSystemService("layout_inflater");
            holder = new RoomViewHolder2();
            // With a null parent the inflated view has no layout params, so the next line sets
            // them to fix every cell at itemWidth by itemHeight.
            v = factory.inflate(R.layout.roomview, null);
            v.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemHeight));
            holder.roomNumText = (TextView) v.findViewById(R.id.tv_roomNum);
            holder.roomNameText = (TextView) v.findViewById(R.id.tv_roomName);
            holder.dirtyImage = (ImageView) v.findViewById(R.id.image_isDirty);
            v.setTag(holder);
        } else {
            holder = (RoomViewHolder2) v.getTag();
        }
        InnRoomBean roomBean = this.items.get(position);
        // Logs the bean's toString at debug level on every bind.
        Log.d("InnRoomBean", "InnRoomBean:" + roomBean.toString());
        holder.roomNumText.setText(roomBean.getRoomNo());
        // The text comes from the bean's room type, so getRoomType must not return null.
        holder.roomNameText.setText(roomBean.getRoomType().getShortName());
        return v;
    }

    public void setRooms(List<InnRoomBean> rooms) {
        this.items = rooms;
        notifyDataSetChanged();
    }
}
