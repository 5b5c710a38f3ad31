package com.quavoto.tomasky.fragment;

import a.c_2;
import a.g;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.widget.MyGridView;

/**
 * Writes the holder's package-private fields, so this class must stay in the holder's package.
 */
public class AddRoomTypeFragment$RoomTypeAdapter$ViewHolder$$ViewBinder<T extends AddRoomTypeFragment.RoomTypeAdapter.ViewHolder> implements g<T> {
    @Override
    public void bind(c_2 finder, T target, Object source) {
        target.defaultPrice = (TextView) finder.a((View) finder.a(source, R.id.default_price, "field 'defaultPrice'"), R.id.default_price, "field 'defaultPrice'");
        target.llRight = (LinearLayout) finder.a((View) finder.a(source, R.id.ll_right, "field 'llRight'"), R.id.ll_right, "field 'llRight'");
        target.name = (TextView) finder.a((View) finder.a(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.gvRoomNo = (MyGridView) finder.a((View) finder.a(source, R.id.gv_room_no, "field 'gvRoomNo'"), R.id.gv_room_no, "field 'gvRoomNo'");
        target.llLeft = (LinearLayout) finder.a((View) finder.a(source, R.id.ll_left, "field 'llLeft'"), R.id.ll_left, "field 'llLeft'");
    }

    /**
     * Clears exactly the five fields set in bind. A new holder field needs a line in both methods.
     */
    @Override
    public void unbind(T target) {
        target.defaultPrice = null;
        target.llRight = null;
        target.name = null;
        target.gvRoomNo = null;
        target.llLeft = null;
    }
}
