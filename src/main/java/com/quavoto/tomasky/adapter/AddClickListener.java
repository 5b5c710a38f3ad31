package com.quavoto.tomasky.adapter;

import android.view.View;

/**
 * Adds one to the row's count and reports the new value with the row position.
 */
class AddClickListener implements View.OnClickListener{
    final RoomNumAdapter adapter;
    final RoomNumHolder holder;
    final int position;
    AddClickListener(RoomNumAdapter adapter,RoomNumHolder holder,int position){
        this.adapter=adapter;
        this.holder=holder;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        // Text that is not an integer, such as an empty field, leaves the count as it is.
        int num;
        try {
            num = Integer.valueOf(holder.numEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        num += 1;
        holder.numEdit.setText(num + "");
        adapter.clickListener.OnTextViewClick(num, position);

    }
}
