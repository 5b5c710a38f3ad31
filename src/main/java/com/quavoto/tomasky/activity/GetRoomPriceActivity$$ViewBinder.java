/*
 * Binds the three toolbar views and seven room detail text views of GetRoomPriceActivity, and
 * clears them again in unbind. GetRoomPriceActivity calls ButterKnife.bind in populate right after
 * setContentView and ButterKnife.unbind in onDestroy. These two calls bracket the time during
 * which the activity may touch its views.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.tomasky.R;

public class GetRoomPriceActivity$$ViewBinder<T extends GetRoomPriceActivity> implements ViewBinder<T> {
  /**
   * Every id is looked up with findRequiredView, so the activity_get_room_price layout must
   * contain all ten ids. toolbarBack is cast to a LinearLayout and the rest to TextViews, and each
   * cast must agree with its field's type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_record, "field 'toolbarRecord'");
    target.toolbarRecord = finder.castView(view, R.id.toolbar_record, "field 'toolbarRecord'");
    view = finder.findRequiredView(source, R.id.room_time, "field 'roomTime'");
    target.roomTime = finder.castView(view, R.id.room_time, "field 'roomTime'");
    view = finder.findRequiredView(source, R.id.room_name, "field 'roomName'");
    target.roomName = finder.castView(view, R.id.room_name, "field 'roomName'");
    view = finder.findRequiredView(source, R.id.room_title, "field 'roomTitle'");
    target.roomTitle = finder.castView(view, R.id.room_title, "field 'roomTitle'");
    view = finder.findRequiredView(source, R.id.room_paytype, "field 'roomPaytype'");
    target.roomPaytype = finder.castView(view, R.id.room_paytype, "field 'roomPaytype'");
    view = finder.findRequiredView(source, R.id.room_price, "field 'roomPrice'");
    target.roomPrice = finder.castView(view, R.id.room_price, "field 'roomPrice'");
    view = finder.findRequiredView(source, R.id.room_phone, "field 'roomPhone'");
    target.roomPhone = finder.castView(view, R.id.room_phone, "field 'roomPhone'");
    view = finder.findRequiredView(source, R.id.room_msg, "field 'roomMsg'");
    target.roomMsg = finder.castView(view, R.id.room_msg, "field 'roomMsg'");
  }

  /**
   * Nulls the same ten fields that bind set, so a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRecord = null;
    target.roomTime = null;
    target.roomName = null;
    target.roomTitle = null;
    target.roomPaytype = null;
    target.roomPrice = null;
    target.roomPhone = null;
    target.roomMsg = null;
  }
}
