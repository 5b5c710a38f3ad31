/*
 * Registers the whole row for clicks and long clicks and forwards each to the adapter's listeners
 * along with the row's current adapter position. onLongClick returns true, so a long press is
 * consumed and no plain click follows it.
 */
package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

public class GoodsEditViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public TextView goodNameText;
    public TextView priceText;
    public TextView numText;
    final GoodsEditAdapter adapter;

    public GoodsEditViewHolder(GoodsEditAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        goodNameText = (TextView) itemView.findViewById(R.id.select_good);
        priceText = (TextView) itemView.findViewById(R.id.edit_price);
        numText = (TextView) itemView.findViewById(R.id.edit_num);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    /**
     * A view with id delete_room goes to the long-click listener; any other view goes to the click
     * listener when one is set.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.delete_room) {
            adapter.itemLongClickListener.onItemLongClick(view, getAdapterPosition());
        } else {
            if(adapter.itemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the data is being
                // updated, so listeners receive that value as given.
                adapter.itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if(adapter.itemLongClickListener != null) {
            adapter.itemLongClickListener.onItemLongClick(view, getAdapterPosition());
        }
        return true;
    }
}
