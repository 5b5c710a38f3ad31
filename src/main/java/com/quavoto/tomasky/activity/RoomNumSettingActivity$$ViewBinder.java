/*
 * Binds the activity's loading animation image and loading layout to views looked up by resource
 * ID through the ButterKnife Finder, and clears both fields again on unbind.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavoto.tomasky.R;

public class RoomNumSettingActivity$$ViewBinder<T extends RoomNumSettingActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required view; the quoted text names the field when the view is missing or
    // has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.loading_anima, "field 'loadingAnima'");
    target.loadingAnima = (ImageView) finder.castView(view, R.id.loading_anima, "field 'loadingAnima'");
    view = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingLayout = (RelativeLayout) finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields means the activity no longer holds these views after unbinding.
    target.loadingAnima = null;
    target.loadingLayout = null;
  }
}
