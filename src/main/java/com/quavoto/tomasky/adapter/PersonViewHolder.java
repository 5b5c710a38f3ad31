/*
 * Caches the name, phone and card number views of one person row and forwards taps and long
 * presses to PersonAdapter's listeners, along with the row position.
 */
package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

public class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    final PersonAdapter adapter;
    public TextView nameView;
    public TextView phoneView;
    public TextView cardNoView;

    public PersonViewHolder(PersonAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = (TextView) itemView.findViewById(R.id.user_name);
        phoneView = (TextView) itemView.findViewById(R.id.user_phone);
        cardNoView = (TextView) itemView.findViewById(R.id.user_card_id);
        itemView.setOnClickListener(this);
        // Both listeners cover the whole row.
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickListener != null) {
            // Skipped when no click listener is set.
            adapter.clickListener.onItemClick(view, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.longClickListener != null) {
            adapter.longClickListener.onItemLongClick(view, getPosition());
        }
        // Always returns true, so the long press is consumed and no tap follows it, even without a
        // listener.
        return true;
    }
}
