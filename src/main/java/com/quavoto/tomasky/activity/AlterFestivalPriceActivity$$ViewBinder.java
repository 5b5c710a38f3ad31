/*
 * Binds the activity's views to its fields by resource id and clears those fields again. bind
 * looks up each required view in the source through the Finder and casts it to the field's
 * declared type. unbind nulls the same eleven fields so the target no longer holds the views. bind
 * has to run before the activity reads any of these fields, and unbind releases them afterwards.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import android.view.View;

import com.quavoto.tomasky.R;

public class AlterFestivalPriceActivity$$ViewBinder<T extends com.quavoto.tomasky.activity.AlterFestivalPriceActivity> implements ViewBinder<T> {

    /**
     * findRequiredView fails when an id is absent from the source instead of returning null, and
     * its error message names the quoted field. castView then assigns using the field's declared
     * type, so a layout widget of a different class fails here rather than at a later use.
     */
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // ID: festival_title

        view = (View) finder.findRequiredView(source, R.id.festival_title, "field 'festivalTitle'");
        target.festivalTitle = finder.castView(view, R.id.festival_title, "field 'festivalTitle'");

        // ID: festival_date

        view = (View) finder.findRequiredView(source, R.id.festival_date, "field 'festivalDate'");
        target.festivalDate = finder.castView(view, R.id.festival_date, "field 'festivalDate'");

        // ID: festival_room

        view = (View) finder.findRequiredView(source, R.id.festival_room, "field 'festivalRoom'");
        target.festivalRoom = finder.castView(view, R.id.festival_room, "field 'festivalRoom'");

        // ID: festival_left

        view = (View) finder.findRequiredView(source, R.id.festival_left, "field 'festivalLeft'");
        target.festivalLeft = finder.castView(view, R.id.festival_left, "field 'festivalLeft'");

        // ID: festival_time

        view = (View) finder.findRequiredView(source, R.id.festival_time, "field 'festivalTime'");
        target.festivalTime = finder.castView(view, R.id.festival_time, "field 'festivalTime'");

        // ID: festival_top

        view = (View) finder.findRequiredView(source, R.id.festival_top, "field 'festivalTop'");
        target.festivalTop = finder.castView(view, R.id.festival_top, "field 'festivalTop'");

        // ID: festival_status

        view = (View) finder.findRequiredView(source, R.id.festival_status, "field 'festivalStatus'");
        target.festivalStatus = finder.castView(view, R.id.festival_status, "field 'festivalStatus'");

        // ID: festival_center

        view = (View) finder.findRequiredView(source, R.id.festival_center, "field 'festivalCenter'");
        target.festivalCenter = finder.castView(view, R.id.festival_center, "field 'festivalCenter'");

        // ID: festival_affirm

        view = (View) finder.findRequiredView(source, R.id.festival_affirm, "field 'festivalAffirm'");
        target.festivalAffirm = finder.castView(view, R.id.festival_affirm, "field 'festivalAffirm'");

        // ID: fesitval_spinner

        view = (View) finder.findRequiredView(source, R.id.fesitval_spinner, "field 'fesitvalSpinner'");
        target.fesitvalSpinner = finder.castView(view, R.id.fesitval_spinner, "field 'fesitvalSpinner'");

        // ID: festival_back

        view = (View) finder.findRequiredView(source, R.id.festival_back, "field 'festivalBack'");
        target.festivalBack = finder.castView(view, R.id.festival_back, "field 'festivalBack'");
    }

    /**
     * Nulls every field that bind set, in the same order, so the activity stops referencing the
     * view hierarchy. Any read of these fields after this call sees null.
     */
    @Override
    public void unbind(T target) {
        target.festivalTitle = null;
        target.festivalDate = null;
        target.festivalRoom = null;
        target.festivalLeft = null;
        target.festivalTime = null;
        target.festivalTop = null;
        target.festivalStatus = null;
        target.festivalCenter = null;
        target.festivalAffirm = null;
        target.fesitvalSpinner = null;
        target.festivalBack = null;
    }
}
