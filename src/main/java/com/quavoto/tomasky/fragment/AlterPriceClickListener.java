/*
 * Confirm handler for the festival-price dialog built by CategorySelectionFragment.showDialog.
 * Pressing confirm opens AlterFestivalPriceActivity for the tapped category, using the same
 * scene-transition bundle, and then dismisses the dialog it was given.
 */
package com.quavoto.tomasky.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.quavoto.tomasky.activity.AlterFestivalPriceActivity;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.widget.dialog.SweetAlertDialog;

class AlterPriceClickListener implements SweetAlertDialog.OnSweetClickListener {
    private final CategorySelectionFragment fragment;
    final Activity activity;
    final Category category;
    final Bundle transitionBundle;
    final SweetAlertDialog pDialog;
    AlterPriceClickListener(CategorySelectionFragment fragment, Activity activity, Category category, Bundle transitionBundle, SweetAlertDialog pDialog) {
        this.fragment = fragment;
        this.activity=activity;
        this.category=category;
        this.transitionBundle=transitionBundle;
        this.pDialog=pDialog;

    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // The fragment's activity starts the screen, while the intent is built from the activity
        // passed in when the menu cell was tapped.
        ActivityCompat.startActivity(fragment.getActivity(), AlterFestivalPriceActivity.getStartIntent(activity, category), transitionBundle);
        // This path sends no OTA-list request, unlike the cancel button, which leads to one.
        pDialog.dismiss();
    }
}
