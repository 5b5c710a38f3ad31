/*
 * Fills the five fields of one room type list row holder from its inflated row view, with no click
 * handling. The ViewHolder constructor calls ButterKnife.bind, which runs this bind.
 */
package com.quavoto.tomasky.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.widget.MyGridView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AddRoomTypeFragment$RoomTypeAdapter$ViewHolder$$ViewBinder<T extends AddRoomTypeFragment.RoomTypeAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // Each id must exist in item_room_type_info, the layout getView inflates for every row; a
        // missing id makes findRequiredView throw while the row is being created.
        target.defaultPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.default_price, "field 'defaultPrice'"), R.id.default_price, "field 'defaultPrice'");
        target.llRight = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_right, "field 'llRight'"), R.id.ll_right, "field 'llRight'");
        target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.gvRoomNo = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_room_no, "field 'gvRoomNo'"), R.id.gv_room_no, "field 'gvRoomNo'");
        target.llLeft = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'"), R.id.ll_left, "field 'llLeft'");
    }

    @Override
    public void unbind(T target) {
        target.defaultPrice = null;
        target.llRight = null;
        target.name = null;
        target.gvRoomNo = null;
        target.llLeft = null;
    }
}
