/*
 * Shows a list of channel statistics in a RecyclerView. The create and bind callbacks delegate to
 * inflateViewHolder and bindChannelItem. bindChannelItem reads a ChannelBean by position and fills
 * a ChannelViewHolder's four text views through formatted string resources. The list can be
 * swapped later with setChannelList, which redraws every row.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.ChannelBean;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<ChannelBean> channelList;

    public ChannelAdapter(Context context, ArrayList<ChannelBean> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    /**
     * The second argument receives onCreateViewHolder's viewType, not a list position, and is not
     * used; every holder uses the same layout.
     */
    public ChannelViewHolder inflateViewHolder(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.channel_statistics_item, parent, false);
        ChannelViewHolder holder = new ChannelViewHolder(this, view);
        return holder;
    }

    public void bindChannelItem(ChannelViewHolder holder, int position) {
        ChannelBean channelBean = channelList.get(position);
        holder.nameView.setText(channelBean.getName());
        // The count, days and money values are inserted into the order_num, check_in_num and
        // statement_room_price format strings, so the number and type of their placeholders must
        // match these arguments.
        holder.orderNumView.setText(context.getResources().getString(R.string.order_num,channelBean.getCount()));
        holder.checkinNumView.setText(context.getResources().getString(R.string.check_in_num,channelBean.getDays()));
        holder.priceView.setText(context.getResources().getString(R.string.statement_room_price,channelBean.getMoney()));
    }

    /**
     * Replaces the list reference instead of copying it, then tells the RecyclerView that every
     * row may have changed.
     */
    public void setChannelList(ArrayList<ChannelBean> channelList) {
        this.channelList = channelList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a null list can be passed to the constructor or to
        // setChannelList.
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChannelItem((ChannelViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
