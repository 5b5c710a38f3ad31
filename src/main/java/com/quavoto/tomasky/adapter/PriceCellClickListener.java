/*
 * Handles taps on festival price cells. It broadcasts an "affirmPrice" intent through the owning
 * adapter's context. It then toggles the cell's fesitival_layout between the highlighted and plain
 * backgrounds, keeping the state as a "0"/"1" string tag on that layout.
 */
package com.quavoto.tomasky.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.quavoto.tomasky.R;

class PriceCellClickListener implements AdapterView.OnItemClickListener {


    public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
        // The broadcast is sent on every tap, whichever way the cell toggles.
        Intent intent = new Intent("affirmPrice");
        festivalAdapter.context.sendBroadcast(intent);

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.fesitival_layout);

        String flag = (String) linearLayout.getTag();
        // Only a tag of exactly "0" switches the cell to highlighted. Any other tag, including
        // null on a layout never tagged, switches it to plain and stores "0".
        if ("0".equals(flag)) {
            linearLayout.setBackgroundResource(R.drawable.festival_price_bg);
            linearLayout.setTag("1");
        } else {
            linearLayout.setBackgroundResource(R.drawable.bg_date_item);
            linearLayout.setTag("0");
        }

    }


    PriceCellClickListener(FestivalStatusAdapter adapter) {
        festivalAdapter = adapter;
    }

    final FestivalStatusAdapter festivalAdapter;
}
