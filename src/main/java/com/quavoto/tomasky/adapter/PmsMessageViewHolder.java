/*
 * Holds the date, time, title, content and unread-marker views of one message row and sends taps
 * on the row to PmsMessageAdapter's clickListener, along with the row position.
 */
package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoto.tomasky.R;

public class PmsMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final PmsMessageAdapter adapter;
    public TextView dateView;
    public TextView timeView;
    public TextView titleView;
    public TextView contentView;
    public ImageView unreadView;

    public PmsMessageViewHolder(PmsMessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        dateView = (TextView) itemView.findViewById(R.id.message_date);
        timeView = (TextView) itemView.findViewById(R.id.message_time);
        titleView = (TextView) itemView.findViewById(R.id.message_title);
        contentView = (TextView) itemView.findViewById(R.id.message_content);
        unreadView = (ImageView) itemView.findViewById(R.id.message_view);
        // The whole row is clickable.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Checked at tap time; while the listener is null, taps do nothing.
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(view, getPosition());
        }
    }
}
