/*
 * Caches the name view of one pay-type row and stores itself as the row's tag, which
 * PayTypeAdapter reads back when it reuses the view.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

class PayTypeViewHolder  {
    TextView nameView;
    final PayTypeAdapter adapter;

    public PayTypeViewHolder(PayTypeAdapter adapter, View itemView) {
        this.adapter = adapter;
        nameView = (TextView) itemView.findViewById(R.id.item_name);
        // Must run before the row is reused, because PayTypeAdapter casts the tag back to this
        // type.
        itemView.setTag(this);
    }
}
