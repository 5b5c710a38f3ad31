/*
 * Click handler for date cells that takes the date string DateAdapter2.getView put on the view's
 * tag and passes it to that adapter's convertViewClick.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;

class DateClickListener  implements View.OnClickListener {

    final DateAdapter2 adapter ;
    DateClickListener(DateAdapter2 dateAdapter2){
        adapter = dateAdapter2 ;
    }
    @Override
    public void onClick(View v) {
        String date = (String)v.getTag();
        adapter.convertViewClick(date);
    }
}
