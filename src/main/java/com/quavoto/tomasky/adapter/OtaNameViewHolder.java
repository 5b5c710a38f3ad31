/*
 * Caches the name TextView of one cell and registers itself as the cell's tag, which
 * OtaNameAdapter reads back when the view is recycled.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

class OtaNameViewHolder {
    final OtaNameAdapter adapter;
    TextView otaNameText;

    public OtaNameViewHolder(OtaNameAdapter adapter, View item) {
        this.adapter = adapter;
        this.otaNameText = (TextView) item.findViewById(R.id.tv_otaName);
        item.setTag(this);
    }
}
