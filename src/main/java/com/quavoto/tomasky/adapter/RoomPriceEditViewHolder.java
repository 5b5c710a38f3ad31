/*
 * Holds the name and price views of one edit row and the watcher attached to its price field. The
 * watcher is added only here, once per holder, so it stays with the holder across rebinds and only
 * its position changes. Adding one on every bind would stack several listeners on the same field.
 */
package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavoto.tomasky.R;

public class RoomPriceEditViewHolder extends RecyclerView.ViewHolder {

    public TextView roomName ;
    public EditText priceEdit ;

    public RoomPriceTextWatcher textWatcher ;

    final RoomPriceEditAdapter adapter;

    public RoomPriceEditViewHolder(RoomPriceEditAdapter roomPriceEditAdapter,View v,RoomPriceTextWatcher textWatcher) {
        super(v);
        adapter = roomPriceEditAdapter;
        roomName = (TextView) v.findViewById(R.id.room_name);
        priceEdit = (EditText)v.findViewById(R.id.price_edit);
        this.textWatcher = textWatcher ;
        priceEdit.addTextChangedListener(textWatcher);

    }

}
