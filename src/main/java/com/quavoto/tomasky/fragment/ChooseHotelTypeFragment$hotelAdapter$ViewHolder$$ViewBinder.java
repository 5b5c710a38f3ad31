/*
 * Binds one hotel-type grid cell: bind stores the required image view, found by id, in the holder
 * and fails if the cell layout lacks it, and unbind sets the field back to null.
 */
package com.quavoto.tomasky.fragment;

import android.view.View;
import android.widget.ImageView;

import com.quavoto.tomasky.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ChooseHotelTypeFragment$hotelAdapter$ViewHolder$$ViewBinder<T extends ChooseHotelTypeFragment.hotelAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
  }
}
