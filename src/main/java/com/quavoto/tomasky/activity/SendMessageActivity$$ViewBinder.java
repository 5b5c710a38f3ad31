/*
 * Fills SendMessageActivity's clienteleName, clientelePhone and messageTemplate text views and its
 * messageContentEdit editor from the layout. bind finds each required id in the source and casts
 * it to the field's declared type; unbind nulls the same four fields. No listener is attached
 * here; the activity adds the template click handler itself in initView.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavoto.tomasky.R;

public class SendMessageActivity$$ViewBinder<T extends SendMessageActivity> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T activity, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.clientele_name, "field 'clienteleName'");
        activity.clienteleName = (TextView) finder.castView(view, R.id.clientele_name, "field 'clienteleName'");
        view = (View) finder.findRequiredView(source, R.id.clientele_phone, "field 'clientelePhone'");
        activity.clientelePhone = (TextView) finder.castView(view, R.id.clientele_phone, "field 'clientelePhone'");
        view = (View) finder.findRequiredView(source, R.id.message_template, "field 'messageTemplate'");
        activity.messageTemplate = (TextView) finder.castView(view, R.id.message_template, "field 'messageTemplate'");
        // The view id and the field name differ here: R.id.message_content fills
        // messageContentEdit.
        view = (View) finder.findRequiredView(source, R.id.message_content, "field 'messageContentEdit'");
        activity.messageContentEdit = (EditText) finder.castView(view, R.id.message_content, "field 'messageContentEdit'");
    }

    @Override
    public void unbind(T activity) {
        activity.clienteleName = null;
        activity.clientelePhone = null;
        activity.messageTemplate = null;
        activity.messageContentEdit = null;
    }
}
