/*
 * Holds the name and price views of one goods row and forwards taps and long presses to the
 * listeners held by GoodsSpendAdapter, along with the row position.
 */
package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

public class GoodsSpendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    final GoodsSpendAdapter adapter;
    public TextView nameView;
    public TextView priceView;

    public GoodsSpendViewHolder(GoodsSpendAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = (TextView) itemView.findViewById(R.id.goods_name);
        priceView = (TextView) itemView.findViewById(R.id.goods_price);
        itemView.setOnClickListener(this);
        // Both listeners are attached to the whole row, so a press anywhere on it counts.
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickListener != null) {
            // Skipped when the adapter has no click listener.
            adapter.clickListener.onItemClick(view, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.longClickListener != null) {
            adapter.longClickListener.onItemLongClick(view, getPosition());
        }
        // Returns true whether or not a listener exists, so the long press is always consumed and
        // no ordinary click follows it.
        return true;
    }
}
