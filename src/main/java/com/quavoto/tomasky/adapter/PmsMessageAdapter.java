/*
 * Shows messages in a RecyclerView. Each send time is split into a date part and a time part, and
 * each message shows its title and content. An unread marker appears only on messages not yet
 * read. PmsMessageViewHolder reads clickListener when a row is tapped, and setMessageList replaces
 * the data and redraws every row.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.PmsMessageBean;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemClickListener;
import com.quavoto.tomasky.utils.DateUtil;

import java.util.ArrayList;

public class PmsMessageAdapter extends RecyclerView.Adapter {
    OnRecyclerViewItemClickListener clickListener = null;
    private Context context;
    private ArrayList<PmsMessageBean> messageList;

    /**
     * Despite its name, the second argument is the message list.
     */
    public PmsMessageAdapter(Context context, ArrayList<PmsMessageBean> goodsList) {
        this.context = context;
        this.messageList = goodsList;
    }

    public PmsMessageViewHolder inflateViewHolder(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_message, parent, false);
        PmsMessageViewHolder holder = new PmsMessageViewHolder(this, view);
        return holder;
    }

    public void bindMessageItem(PmsMessageViewHolder holder, int position) {
        PmsMessageBean pmsMessageBean = messageList.get(position);
        // The formatted send time is split on single spaces. The first piece becomes the date and
        // the second the time; any further pieces are dropped.
        String[] dateArr = DateUtil.formatDateTime(pmsMessageBean.getSendTime()).split("[ ]");
        String date = dateArr[0];
        String time = "";
        // With no space in the formatted text there is only one piece, so the time view is hidden
        // instead of showing an empty value.
        if (dateArr.length == 1) {
            holder.timeView.setVisibility(View.GONE);
        } else {
            time = dateArr[1];
            // Set back to visible explicitly, because a recycled row may have been hidden for an
            // earlier message.
            holder.timeView.setVisibility(View.VISIBLE);
        }
        holder.dateView.setText(date);
        holder.timeView.setText(time);
        holder.titleView.setText(pmsMessageBean.getTitle());
        holder.contentView.setText(pmsMessageBean.getContent());
        // Both branches set the visibility, so a recycled row does not carry over the previous
        // message's read state.
        if (pmsMessageBean.isHasRead()) {
            holder.unreadView.setVisibility(View.GONE);
        } else {
            holder.unreadView.setVisibility(View.VISIBLE);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void setMessageList(ArrayList<PmsMessageBean> messageList) {
        this.messageList = messageList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messageList == null ? 0 : messageList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessageItem((PmsMessageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
