package com.quavoto.tomasky.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

/**
 * Forwards taps to the adapter, except on cells whose first text equals message, as FESTIVAL_CLOSE
 * cells show.
 */
class RoomSettingClickListener implements View.OnClickListener {

    final RoomSettingAdapter adapter ;
    RoomSettingClickListener(RoomSettingAdapter roomSettingAdapter){
        adapter = roomSettingAdapter ;
    }
    @Override
    public void onClick(View v) {

        Object[] data = (Object[])v.getTag();
        TextView tv = (TextView)v.findViewById(R.id.textview1);
        if(!adapter.message.equals(tv.getText().toString())) {
            adapter.convertViewClick(data);

        }
    }
}
