/*
 * Holds the five text views of one order row and passes taps on the row to OrderAdapter's
 * clickListener, along with the row's position.
 */
package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final OrderAdapter adapter;
    public TextView nameView;
    public TextView dateView;
    public TextView detailView;
    public TextView statusView;
    public TextView sourceView;

    public OrderViewHolder(OrderAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = (TextView) itemView.findViewById(R.id.clientele_name);
        dateView = (TextView) itemView.findViewById(R.id.plan_in_date);
        detailView = (TextView) itemView.findViewById(R.id.check_in_detail);
        statusView = (TextView) itemView.findViewById(R.id.order_status);
        sourceView = (TextView) itemView.findViewById(R.id.order_from);
        // The listener covers the whole row, so a tap on any of its text views counts.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener is read at tap time, so one set after the rows were created still works.
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(view, getPosition());
        }
    }
}
