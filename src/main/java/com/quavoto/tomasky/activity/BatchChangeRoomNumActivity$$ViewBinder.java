/*
 * Wires the activity's view fields for ButterKnife. bind finds each required view by resource id
 * in the source and casts it to the field's type. unbind nulls the same seven fields so the
 * activity stops holding those views.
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

public class BatchChangeRoomNumActivity$$ViewBinder<T extends BatchChangeRoomNumActivity> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a missing id fails here with the quoted field
   * name rather than leaving a null field for later code.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.startDateButton = finder.castView((View) finder.findRequiredView(source, R.id.start_date, "field 'startDateButton'"), R.id.start_date, "field 'startDateButton'");
    target.toDateButton = finder.castView((View) finder.findRequiredView(source, R.id.to_date, "field 'toDateButton'"), R.id.to_date, "field 'toDateButton'");
    target.roomTypeListView = finder.castView((View) finder.findRequiredView(source, R.id.room_type_list, "field 'roomTypeListView'"), R.id.room_type_list, "field 'roomTypeListView'");
    target.save = finder.castView((View) finder.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'");
    target.reset = finder.castView((View) finder.findRequiredView(source, R.id.reset, "field 'reset'"), R.id.reset, "field 'reset'");
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    target.forcusText = finder.castView((View) finder.findRequiredView(source, R.id.forcus_text, "field 'forcusText'"), R.id.forcus_text, "field 'forcusText'");
  }
  /**
   * Clears exactly the fields that bind assigned; a field added to bind needs a matching line
   * here.
   */
  @Override
  public void unbind(final T target) {
    target.startDateButton = null;
    target.toDateButton = null;
    target.roomTypeListView = null;
    target.save = null;
    target.reset = null;
    target.scrollView = null;
    target.forcusText = null;
  }
}
