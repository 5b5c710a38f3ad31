/*
 * Caches the type name and checkbox of one PaymentTypeAdapter row, and stores itself as the view's
 * tag so that recycled rows can get it back.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quavoto.tomasky.R;

class RoomTypeViewHolder2 {
    final PaymentTypeAdapter adapter;
    TextView typeName;
    private CheckBox selectBox;

    public RoomTypeViewHolder2(PaymentTypeAdapter adapter, View view) {
        this.adapter = adapter;
        typeName = (TextView) view.findViewById(R.id.type_name);
        selectBox = (CheckBox) view.findViewById(R.id.select_box);
        view.setTag(this);
    }
}
