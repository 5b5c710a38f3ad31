/*
 * Caches the five text views of one payment row and attaches a click listener to the whole row
 * when the holder is created. Each holder therefore has a single listener, which reports the row's
 * position through PaymentRecordAdapter's callback.
 */
package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

class PaymentRecordViewHolder extends RecyclerView.ViewHolder {
    final PaymentRecordAdapter adapter;
    TextView monthText;
    TextView nameText;
    TextView priceText;
    TextView timeText;
    TextView typeText;

    public PaymentRecordViewHolder(PaymentRecordAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.monthText = (TextView) view.findViewById(R.id.item_month);
        this.timeText = (TextView) view.findViewById(R.id.item_time);
        this.nameText = (TextView) view.findViewById(R.id.content_name);
        this.typeText = (TextView) view.findViewById(R.id.content_type);
        this.priceText = (TextView) view.findViewById(R.id.item_price);
        // Attached once per holder, not on each bind; the listener reads the position at click
        // time, so recycled rows need no new listener.
        view.setOnClickListener(new PaymentItemClickListener(this, adapter));
    }
}
