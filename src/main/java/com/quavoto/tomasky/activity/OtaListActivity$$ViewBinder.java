/*
 * Binds the activity's seven view fields to their layout views and clears them again. bind finds
 * each id with findRequiredView, which requires the view to be present in the source. It then
 * casts the view to the field's declared type: six TextView buttons and one RadioGroup. The quoted
 * field descriptions are passed along for the finder's messages. unbind sets the same seven fields
 * back to null, so the target stops holding the views.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavoto.tomasky.R;

/**
 * Generic over subclasses of OtaListActivity, so one binder fills these package-visible fields on
 * the activity or any subclass of it.
 */
public class OtaListActivity$$ViewBinder<T extends OtaListActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.daixiao_button, "field 'daixiaoButton'");
        target.daixiaoButton = (TextView) finder.castView(view, R.id.daixiao_button, "field 'daixiaoButton'");
        view = (View) finder.findRequiredView(source, R.id.xiaozhan_button, "field 'xiaozhanButton'");
        target.xiaozhanButton = (TextView) finder.castView(view, R.id.xiaozhan_button, "field 'xiaozhanButton'");
        view = (View) finder.findRequiredView(source, R.id.xinyongzhu_button, "field 'xinyongzhuButton'");
        target.xinyongzhuButton = (TextView) finder.castView(view, R.id.xinyongzhu_button, "field 'xinyongzhuButton'");
        view = (View) finder.findRequiredView(source, R.id.kaifangpingtai_button, "field 'kaifangpingtaiButton'");
        target.kaifangpingtaiButton = (TextView) finder.castView(view, R.id.kaifangpingtai_button, "field 'kaifangpingtaiButton'");
        view = (View) finder.findRequiredView(source, R.id.qunaer_button, "field 'qunaerButton'");
        target.qunaerButton = (TextView) finder.castView(view, R.id.qunaer_button, "field 'qunaerButton'");
        view = (View) finder.findRequiredView(source, R.id.xiecheng_button, "field 'xiechengButton'");
        target.xiechengButton = (TextView) finder.castView(view, R.id.xiecheng_button, "field 'xiechengButton'");
        // The layout id account_book_radio is bound to the field openRadio, so a layout rename
        // must be matched here by id and not by field name.
        view = (View) finder.findRequiredView(source, R.id.account_book_radio, "field 'openRadio'");
        target.openRadio = (RadioGroup) finder.castView(view, R.id.account_book_radio, "field 'openRadio'");
    }

    @Override
    public void unbind(T target) {
        target.daixiaoButton = null;
        target.xiaozhanButton = null;
        target.xinyongzhuButton = null;
        target.kaifangpingtaiButton = null;
        target.qunaerButton = null;
        target.xiechengButton = null;
        target.openRadio = null;
    }
}
