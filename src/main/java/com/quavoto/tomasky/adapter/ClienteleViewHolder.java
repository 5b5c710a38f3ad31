/*
 * Holder for one customer row. It caches the three text views and the call and message icons, and
 * listens for clicks on the whole row. A row click goes to the adapter's itemClickListener, if one
 * is set, with the holder's layout position read at click time, not a position captured at bind.
 */
package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoto.tomasky.R;

public class ClienteleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
  public TextView name, phone, totalPrice;
  public ImageView phoneView, messageView;
  final ClienteleAdapter adapter;

  public ClienteleViewHolder(ClienteleAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    name = (TextView) itemView.findViewById(R.id.clientele_name);
    phone = (TextView) itemView.findViewById(R.id.clientele_phone);
    totalPrice = (TextView) itemView.findViewById(R.id.clientele_total_price);
    phoneView = (ImageView) itemView.findViewById(R.id.phone_view);
    messageView = (ImageView) itemView.findViewById(R.id.message_view);
    itemView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (adapter.itemClickListener != null) {
      adapter.itemClickListener.onItemClick(v, getLayoutPosition());
    }
  }
  
}
