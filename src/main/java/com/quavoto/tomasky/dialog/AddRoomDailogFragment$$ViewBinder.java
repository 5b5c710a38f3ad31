/*
 * Connects the add-room dialog to its layout. bind looks up four required views by id, stores them
 * in the fragment's fields and gives each one a click listener that calls the fragment's matching
 * set method. unbind clears those fields again. bind must run before the fragment touches any of
 * the fields, and after unbind the fields are null.
 */
package com.quavoto.tomasky.dialog;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import android.view.View;
import android.widget.TextView;

import com.rey.material.widget.EditText;
import com.quavoto.tomasky.R;

public class AddRoomDailogFragment$$ViewBinder<T extends AddRoomDailogFragment> implements ViewBinder<T> {
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field and method when the id is absent
        // from source, so each of these four ids has to exist in the dialog's layout.
        view = (View) finder.findRequiredView(source, R.id.edit_room_no, "field 'editRoomNo' and method 'setEditRoomNo'");
        target.editRoomNo = (TextView) finder.castView(view, R.id.edit_room_no, "field 'editRoomNo'");
        // DebouncingOnClickListener ignores a click that follows right after an earlier one, so a
        // quick double tap opens only one picker.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setEditRoomNo();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edit_checkin_date, "field 'editCheckinDate' and method 'setEditCheckinDate'");
        target.editCheckinDate = (TextView) finder.castView(view, R.id.edit_checkin_date, "field 'editCheckinDate'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setEditCheckinDate();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edit_check_in_days, "field 'editCheckInDays' and method 'setEditCheckInDays'");
        target.editCheckInDays = (TextView) finder.castView(view, R.id.edit_check_in_days, "field 'editCheckInDays'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setEditCheckInDays();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edit_room_price, "field 'editRoomPrice' and method 'setEditRoomPrice'");
        // This view is cast to the material EditText type rather than TextView, matching the field
        // type in the fragment.
        target.editRoomPrice = (EditText) finder.castView(view, R.id.edit_room_price, "field 'editRoomPrice'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setEditRoomPrice();
            }
        });
    }

    public void unbind(T target) {
        // The fragment's handler checks editRoomNo for null to skip view updates once this has run
        // from onDestroyView.
        target.editRoomNo = null;
        target.editCheckinDate = null;
        target.editCheckInDays = null;
        target.editRoomPrice = null;
    }
}
