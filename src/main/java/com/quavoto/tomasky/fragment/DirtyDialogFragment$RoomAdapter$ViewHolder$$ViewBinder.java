/*
 * Binds one row of the dirty-room dialog list: bind finds the check box, the room label and the
 * row layout by id and stores them in the holder, failing at bind time if the row layout lacks any
 * of them, and unbind sets all three back to null.
 */
package com.quavoto.tomasky.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.tomasky.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DirtyDialogFragment$RoomAdapter$ViewHolder$$ViewBinder<T extends DirtyDialogFragment.RoomAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.is_check, "field 'roomCheck'");
    target.roomCheck = (CheckBox) finder.castView(view, R.id.is_check, "field 'roomCheck'");
    view = (View) finder.findRequiredView(source, R.id.tv_room, "field 'tvRoom'");
    target.tvRoom = (TextView) finder.castView(view, R.id.tv_room, "field 'tvRoom'");
    view = (View) finder.findRequiredView(source, R.id.ll_dirty_room, "field 'llDirtyRoom'");
    target.llDirtyRoom = (LinearLayout) finder.castView(view, R.id.ll_dirty_room, "field 'llDirtyRoom'");
  }

  @Override
  public void unbind(T target) {
    target.roomCheck = null;
    target.tvRoom = null;
    target.llDirtyRoom = null;
  }
}
