/*
 * Reports the integer typed into one price field to the adapter's textViewClickListener, together
 * with the row position the adapter last set.
 */
package com.quavoto.tomasky.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.quavoto.tomasky.utils.StringUtil;

class RoomPriceTextWatcher implements TextWatcher{

    private int position ;

    public void setPosition(int position){

        this.position = position ;
    }

    final RoomPriceEditAdapter adapter;

    RoomPriceTextWatcher(RoomPriceEditAdapter roomPriceEditAdapter){
        adapter = roomPriceEditAdapter;

    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text reports 0; text that is not a whole number, such as 12.5 or a lone minus
        // sign, returns without any report.
        int price = 0;
        if(!StringUtil.isNullOrEmpty(s.toString())) {
            try {
                price = Integer.valueOf(s.toString());
            } catch (NumberFormatException e) {
                return;
            }
        }
        adapter.textViewClickListener.OnTextViewClick(price,position);
    }
}
