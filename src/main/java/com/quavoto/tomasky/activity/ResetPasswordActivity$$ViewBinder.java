/*
 * Connects ResetPasswordActivity's view fields to the views of its layout and sends clicks on the
 * next button to setNextButton. bind finds each required id in the given source, casts the view to
 * the field's declared type and stores it on the activity. unbind clears the same four fields so
 * the activity stops holding its views. bind has to run after the layout is set, because every
 * lookup is required.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T activity, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        activity.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.edit_pw, "field 'editPw'");
        activity.editPw = (EditText) finder.castView(view, R.id.edit_pw, "field 'editPw'");
        view = (View) finder.findRequiredView(source, R.id.edit_re_pw, "field 'editRePw'");
        activity.editRePw = (EditText) finder.castView(view, R.id.edit_re_pw, "field 'editRePw'");
        // The description names both the field and the method because this one view fills
        // nextButton and also carries the click listener set just below.
        view = (View) finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'setNextButton'");
        activity.nextButton = (Button) finder.castView(view, R.id.next_button, "field 'nextButton'");
        // The debouncing listener passes a click on to doClick only when no other click was just
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.setNextButton();
            }
        });
    }

    @Override
    public void unbind(T activity) {
        activity.title = null;
        activity.editPw = null;
        activity.editRePw = null;
        activity.nextButton = null;
    }
}
