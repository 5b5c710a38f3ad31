/*
 * Holder for a finance row. It looks up the name and amount views once and stores itself as the
 * view's tag, so FinanceAdapter can fetch it when the row is recycled.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

class FinanceViewHolder {
    TextView name;
    TextView money;
    final FinanceAdapter adapter;


    public FinanceViewHolder(FinanceAdapter adapter, View converView) {
        this.adapter = adapter;
        name = (TextView) converView.findViewById(R.id.custom_item_name);
        money = (TextView) converView.findViewById(R.id.item_money);
        converView.setTag(this);
    }

}
