/*
 * Connects the two loading views of RoomStatusFoldActivity to its fields: bind finds each id as a
 * required view, casts it to ImageView or RelativeLayout and assigns it, and unbind sets both
 * fields back to null so the activity no longer holds them.
 */
package com.quavoto.tomasky.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavoto.tomasky.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class RoomStatusFoldActivity$$ViewBinder<T extends RoomStatusFoldActivity> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.loading_anima, "field 'loadingAnima'");
        target.loadingAnima = (ImageView) finder.castView(view, R.id.loading_anima, "field 'loadingAnima'");
        view = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
        target.loadingLayout = (RelativeLayout) finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
    }

    @Override
    public void unbind(T target) {
        target.loadingAnima = null;
        target.loadingLayout = null;
    }
}
