/*
 * Holds the message and price text views of one festival price cell and stores itself as the
 * view's tag, which FestivalPriceAdapter reads back when a cell is recycled.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavoto.tomasky.R;

class FestivalPriceHolder {
    final FestivalPriceAdapter adapter;
    // 床的类型和早餐的份数
    TextView roomMsgText;
    //房价金额
    TextView roomPriceText;
    public FestivalPriceHolder(FestivalPriceAdapter adapter,View view){
        this.adapter=adapter;
        this.roomMsgText= (TextView)view.findViewById(R.id.festival_roommsg);
        this.roomPriceText= (TextView)view.findViewById(R.id.festival_roomprice);
        // Forces the message visible on every new cell.
        this.roomMsgText.setVisibility(View.VISIBLE);
        view.setTag(this);
    }
}
