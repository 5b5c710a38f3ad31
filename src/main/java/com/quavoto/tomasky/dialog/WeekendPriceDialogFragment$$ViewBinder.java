/*
 * Binds WeekendPriceDialogFragment's view fields for ButterKnife. bind finds each required view by
 * id in the given source, casts it to the field's type and assigns it to the target. It also
 * attaches click handlers that forward to the fragment's cancel and save methods. unbind clears
 * the same ten fields so the fragment holds no views after its view is destroyed.
 */
package com.quavoto.tomasky.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class WeekendPriceDialogFragment$$ViewBinder<T extends WeekendPriceDialogFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached right after its
        // own lookup, before view is reassigned.
        View view;
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.edit_friday, "field 'editFriday'");
        target.editFriday = (EditText) finder.castView(view, R.id.edit_friday, "field 'editFriday'");
        view = (View) finder.findRequiredView(source, R.id.ll_friday, "field 'llFriday'");
        target.llFriday = (RelativeLayout) finder.castView(view, R.id.ll_friday, "field 'llFriday'");
        view = (View) finder.findRequiredView(source, R.id.edit_saturday, "field 'editSaturday'");
        target.editSaturday = (EditText) finder.castView(view, R.id.edit_saturday, "field 'editSaturday'");
        view = (View) finder.findRequiredView(source, R.id.ll_saturday, "field 'llSaturday'");
        target.llSaturday = (LinearLayout) finder.castView(view, R.id.ll_saturday, "field 'llSaturday'");
        view = (View) finder.findRequiredView(source, R.id.edit_sunday, "field 'editSunday'");
        target.editSunday = (EditText) finder.castView(view, R.id.edit_sunday, "field 'editSunday'");
        view = (View) finder.findRequiredView(source, R.id.ll_sunday, "field 'llSunday'");
        target.llSunday = (LinearLayout) finder.castView(view, R.id.ll_sunday, "field 'llSunday'");
        view = (View) finder.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'setCancelButton'");
        target.cancelButton = (Button) finder.castView(view, R.id.cancel_button, "field 'cancelButton'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls setCancelButton once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setCancelButton();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'setSaveButton'");
        target.saveButton = (Button) finder.castView(view, R.id.save_button, "field 'saveButton'");
        // Save is debounced the same way, which keeps a double tap from calling the listener
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSaveButton();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.editFriday = null;
        target.llFriday = null;
        target.editSaturday = null;
        target.llSaturday = null;
        target.editSunday = null;
        target.llSunday = null;
        target.cancelButton = null;
        target.saveButton = null;
        target.llBottom = null;
    }
}
