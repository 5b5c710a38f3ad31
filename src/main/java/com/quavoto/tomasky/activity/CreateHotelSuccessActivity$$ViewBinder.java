package com.quavoto.tomasky.activity;

import a.c_2;
import a.g;
import a.a.a_2;

import android.view.View;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;

public class CreateHotelSuccessActivity$$ViewBinder<T extends CreateHotelSuccessActivity> implements g<T> {
  @Override public void bind(final c_2 finder, final T target, Object source) {
    View view;
    view = finder.a(source, R.id.title, "field 'title'");
    target.title = finder.a(view, R.id.title, "field 'title'");
    // This view supplies both the field and the click target, so its description names both.
    view = finder.a(source, R.id.goto_main_button, "field 'gotoMainButton' and method 'setGotoMainButton'");
    target.gotoMainButton = finder.a(view, R.id.goto_main_button, "field 'gotoMainButton'");
    // The click calls setGotoMainButton. That method must stay non-private so this binder, in the
    // same package, can reach it.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.setGotoMainButton();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.gotoMainButton = null;
  }
}
