/*
 * Caches the views of one room-status cell between binds.
 */
package com.quavoto.tomasky.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RoomCellHolder2
{
    TextView statusView;
    //客人来源
    TextView customerFrom;
    //欠款提示
    ImageView arrearsIcon;
    ImageView flagIcon;
    //房间价格
    TextView roomPrice;
}
