/*
 * Copies eight views from the inflated layout into package-visible fields of
 * BatchChangeOpenRoomActivity, matching each field to a resource id, and clears them again on
 * unbind. The activity's initLayout calls ButterKnife.bind after setContentView, which runs bind
 * here, so initView can use these fields straight away.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

import com.quavoto.tomasky.R;

public class BatchChangeOpenRoomActivity$$ViewBinder<T extends BatchChangeOpenRoomActivity> implements ViewBinder<T>  {
  /**
   * Each lookup is a required view, so a layout missing one of these ids fails here instead of
   * leaving a null field. The quoted field name only labels that error.
   */
  public void bind(final Finder finder, final T target, Object source) {
    target.startDateButton = finder.castView(finder.findRequiredView(source, R.id.start_date, "field 'startDateButton'"), R.id.start_date, "field 'startDateButton'");
    target.toDateButton = finder.castView(finder.findRequiredView(source, R.id.to_date, "field 'toDateButton'"), R.id.to_date, "field 'toDateButton'");
    target.roomTypeListView = finder.castView(finder.findRequiredView(source, R.id.room_type_list, "field 'roomTypeListView'"), R.id.room_type_list, "field 'roomTypeListView'");
    target.open = finder.castView(finder.findRequiredView(source, R.id.open, "field 'open'"), R.id.open, "field 'open'");
    target.close = finder.castView(finder.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'");
    target.cancel = finder.castView(finder.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    target.forcusText = finder.castView(finder.findRequiredView(source, R.id.forcus_text, "field 'forcusText'"), R.id.forcus_text, "field 'forcusText'");
  }

  /**
   * Sets all eight fields back to null so the activity no longer holds the views after unbinding.
   */
  public void unbind(T target) {
    target.startDateButton = null;
    target.toDateButton = null;
    target.roomTypeListView = null;
    target.open = null;
    target.close = null;
    target.cancel = null;
    target.scrollView = null;
    target.forcusText = null;
  }
}
