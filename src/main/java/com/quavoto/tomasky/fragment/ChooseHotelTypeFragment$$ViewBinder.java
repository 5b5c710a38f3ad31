/*
 * Connects ChooseHotelTypeFragment to its layout: bind finds the grid, the next button and the
 * title by id and stores them in the fragment's fields, and unbind sets those fields back to null.
 * Each lookup is required, so a layout without one of these ids fails at bind time, with the
 * quoted field name in the message.
 */
package com.quavoto.tomasky.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class ChooseHotelTypeFragment$$ViewBinder<T extends ChooseHotelTypeFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.hotel_type, "field 'hotelType'");
    target.hotelType = (GridView) finder.castView(view, R.id.hotel_type, "field 'hotelType'");
    view = (View) finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'setNextButton'");
    target.nextButton = (Button) finder.castView(view, R.id.next_button, "field 'nextButton'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap on next calls setNextButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNextButton();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.hotelType = null;
    target.nextButton = null;
    target.title = null;
  }
}
