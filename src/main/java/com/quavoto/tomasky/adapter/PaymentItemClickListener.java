/*
 * Forwards a payment row click to the owning adapter's itemClickCallback, together with the row's
 * current adapter position.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;

class PaymentItemClickListener implements View.OnClickListener {
    final PaymentRecordViewHolder holder;
    final PaymentRecordAdapter adapter;

    PaymentItemClickListener(PaymentRecordViewHolder holder, PaymentRecordAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // setItemClickCallback must have been called before any click. The position is read at
        // click time, so it follows moves made since the row was bound.
        this.holder.adapter.itemClickCallback.onRecyclerItemClickListener(view, this.holder.getAdapterPosition());
    }
}
