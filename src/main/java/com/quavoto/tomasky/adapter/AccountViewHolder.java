/*
 * Holds the date, name and price text views of one account row and forwards taps on the row to the
 * owning AccountBookAdapter's itemClickListener, along with the row's position.
 */
package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

public class AccountViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {
    final AccountBookAdapter adapter;
    public TextView dateView;
    public TextView nameView;
    public TextView priceView;

    public AccountViewHolder(AccountBookAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
        dateView = (TextView)itemView.findViewById(R.id.account_date);
        nameView = (TextView)itemView.findViewById(R.id.account_name);
        priceView = (TextView)itemView.findViewById(R.id.account_price);
        // The whole row is clickable, not just one of the text views, so a tap anywhere on it
        // reaches onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after the holder was created still gets
        // the tap; while it is null, taps do nothing.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view,getPosition());
        }
    }
}
