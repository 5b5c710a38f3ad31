/*
 * Binds the title text and the goto-main button of CreateHotelSuccessActivity. Button clicks are
 * routed to target.setGotoMainButton through ButterKnife's DebouncingOnClickListener, which
 * ignores a click that arrives too soon after the previous one.
 */
package com.quavoto.tomasky.activity;

import android.view.View;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class CreateHotelSuccessActivity$$ViewBinder<T extends CreateHotelSuccessActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.goto_main_button, "field 'gotoMainButton' and method 'setGotoMainButton'");
    target.gotoMainButton = finder.castView(view, R.id.goto_main_button, "field 'gotoMainButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGotoMainButton();
      }
    });
  }

  /**
   * Clears the two fields but leaves the click listener set on the button view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.gotoMainButton = null;
  }
}
