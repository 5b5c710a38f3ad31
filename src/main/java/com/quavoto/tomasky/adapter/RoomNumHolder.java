/*
 * Caches one room-count row for RoomNumAdapter: the room type name, the minus and plus buttons,
 * and the count field that the click listeners parse and rewrite.
 */
package com.quavoto.tomasky.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavoto.tomasky.R;

public class RoomNumHolder extends RecyclerView.ViewHolder
{
    final RoomNumAdapter adapter;
    public TextView  roomTypeName;
    public TextView  downButton;
    public TextView  addButton;
    public EditText numEdit;
    public RoomNumHolder(RoomNumAdapter adapter,View view){
        super(view);
        this.adapter=adapter;
        this.roomTypeName=(TextView)view.findViewById(R.id.room_type_name);
        this.downButton=(TextView)view.findViewById(R.id.down);
        this.addButton=(TextView)view.findViewById(R.id.add);
        this.numEdit=(EditText)view.findViewById(R.id.num_edit);
    }
}
