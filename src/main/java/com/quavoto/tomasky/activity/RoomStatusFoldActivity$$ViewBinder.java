package com.quavoto.tomasky.activity;

import viewinject.ViewBinder;
import viewinject.ViewFinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavoto.tomasky.R;

/**
 * Generated binder: assigns the two loading views by id to the activity's non-private fields.
 */
public class RoomStatusFoldActivity$$ViewBinder<T extends RoomStatusFoldActivity> implements ViewBinder<T> {

    @Override
    public void bind(final ViewFinder finder, final T target, Object source) {
        View view;
        view = (View) finder.findView(source, R.id.loading_anima, "field 'loadingAnima'");
        target.loadingAnima = (ImageView) finder.castView(view, R.id.loading_anima, "field 'loadingAnima'");
        view = (View) finder.findView(source, R.id.loading_layout, "field 'loadingLayout'");
        target.loadingLayout = (RelativeLayout) finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears both references set by bind.
        target.loadingAnima = null;
        target.loadingLayout = null;
    }
}
