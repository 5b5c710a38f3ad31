/*
 * Binds fifteen views from RoomPriceEditActivity's layout to its fields, and later releases them.
 * bind looks up each id in source with findRequiredView and then casts the view to the field's
 * type. A missing id or a view of another class therefore makes the whole bind throw. unbind sets
 * the same fields back to null, so the activity stops referring to those views.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;

/**
 * ButterKnife.bind(activity) locates this class by the activity's class name plus the $$ViewBinder
 * suffix and calls bind. T may be any subclass of RoomPriceEditActivity, so subclasses get the
 * same fields bound.
 */
public class RoomPriceEditActivity$$ViewBinder<T extends RoomPriceEditActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // Both date fields are cast to the material-library Button rather than a plain TextView,
        // so the layout must declare that widget class for these two ids.
        target.startDateButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.start_date, "field 'startDateButton'"), R.id.start_date, "field 'startDateButton'");
        target.toDateButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.to_date, "field 'toDateButton'"), R.id.to_date, "field 'toDateButton'");
        target.allSelectedBut = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.all_selected_but, "field 'allSelectedBut'"), R.id.all_selected_but, "field 'allSelectedBut'");
        target.zhouyiBut = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zhouyi_but, "field 'zhouyiBut'"), R.id.zhouyi_but, "field 'zhouyiBut'");
        target.zhouerBut = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zhouer_but, "field 'zhouerBut'"), R.id.zhouer_but, "field 'zhouerBut'");
        target.zhousanBut = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zhousan_but, "field 'zhousanBut'"), R.id.zhousan_but, "field 'zhousanBut'");
        target.zhousiBut = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zhousi_but, "field 'zhousiBut'"), R.id.zhousi_but, "field 'zhousiBut'");
        target.zhouwuBut = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zhouwu_but, "field 'zhouwuBut'"), R.id.zhouwu_but, "field 'zhouwuBut'");
        target.zhouliuBut = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zhouliu_but, "field 'zhouliuBut'"), R.id.zhouliu_but, "field 'zhouliuBut'");
        target.zhouriBut = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zhouri_but, "field 'zhouriBut'"), R.id.zhouri_but, "field 'zhouriBut'");
        // Only the view is bound here. The activity sets the layout manager and adapter in
        // initView, after bind returns.
        target.roomTypeListView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.room_type_list, "field 'roomTypeListView'"), R.id.room_type_list, "field 'roomTypeListView'");
        target.save = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'");
        target.reset = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reset, "field 'reset'"), R.id.reset, "field 'reset'");
        target.scrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
        // This view is bound like the others. initView makes it focusable and gives it the initial
        // focus as its last step.
        target.forcusText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.forcus_text, "field 'forcusText'"), R.id.forcus_text, "field 'forcusText'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind assigned, in the same order. After this, any listener still
        // reaching these fields through the activity finds null.
        target.startDateButton = null;
        target.toDateButton = null;
        target.allSelectedBut = null;
        target.zhouyiBut = null;
        target.zhouerBut = null;
        target.zhousanBut = null;
        target.zhousiBut = null;
        target.zhouwuBut = null;
        target.zhouliuBut = null;
        target.zhouriBut = null;
        target.roomTypeListView = null;
        target.save = null;
        target.reset = null;
        target.scrollView = null;
        target.forcusText = null;
    }
}
