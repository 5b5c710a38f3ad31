/*
 * Handles the minus button of a RoomNumAdapter row. It parses the count field, and text that is
 * not an integer leaves it unchanged. It writes back one less and reports the new count with the
 * row position captured at bind time.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;

class SubtractClickListener implements View.OnClickListener{
    final RoomNumAdapter adapter;
    final RoomNumHolder holder;
    final int position;
    SubtractClickListener(RoomNumAdapter adapter,RoomNumHolder holder,int position){
        this.adapter=adapter;
        this.holder=holder;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        int num;
        try {
            num = Integer.valueOf(holder.numEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        num -= 1;
            holder.numEdit.setText(num + "");
        adapter.clickListener.OnTextViewClick(num, position);
    }
}
