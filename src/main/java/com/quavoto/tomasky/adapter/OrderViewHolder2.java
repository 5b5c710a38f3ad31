/*
 * Holds the views of one order row for an OrderHandleAdapter list. These are the client name,
 * planned in date, contact, option, room name, status and price texts, plus two TextViews used as
 * buttons. All are found once in the constructor, so each bind can set them without repeated view
 * lookups.
 */
package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

public class OrderViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * Back reference to the adapter that created this holder.
     */
    final OrderHandleAdapter adapter;
    public TextView clienteleNameText;
    public TextView orderContactText;
    public TextView orderOptText;
    public TextView orderPriceText;
    public TextView orderStatusText;
    public TextView planInDateText;
    public TextView primaryButton;
    public TextView roomNameText;
    public TextView secondaryButton;

    public OrderViewHolder2(OrderHandleAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.clienteleNameText = (TextView) itemView.findViewById(R.id.clientele_name);
        this.planInDateText = (TextView) itemView.findViewById(R.id.plan_in_date);
        this.orderContactText = (TextView) itemView.findViewById(R.id.order_contact);
        this.orderOptText = (TextView) itemView.findViewById(R.id.order_opt);
        this.roomNameText = (TextView) itemView.findViewById(R.id.room_name);
        this.orderStatusText = (TextView) itemView.findViewById(R.id.order_status);
        this.orderPriceText = (TextView) itemView.findViewById(R.id.order_price);
        // button1 and button2 must be TextViews in the layout, or these casts fail when the holder
        // is built.
        this.primaryButton = (TextView) itemView.findViewById(R.id.button1);
        this.secondaryButton = (TextView) itemView.findViewById(R.id.button2);
    }
}
