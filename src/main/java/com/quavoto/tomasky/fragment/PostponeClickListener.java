/*
 * Cancel handler for the festival-price dialog. Choosing to deal with prices later continues to
 * the OTA fetch with the saved position, category and transition bundle, then dismisses the
 * dialog.
 */
package com.quavoto.tomasky.fragment;

import android.os.Bundle;

import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.widget.dialog.SweetAlertDialog;

class PostponeClickListener implements SweetAlertDialog.OnSweetClickListener {
   private final CategorySelectionFragment fragment;
   private final Category category;
   private final Bundle transitionBundle;
   private final int position;
   private final SweetAlertDialog pDialog;
    PostponeClickListener(CategorySelectionFragment fragment, int position, Category category, Bundle transitionBundle, SweetAlertDialog pDialog) {
        this.fragment = fragment;
        this.position=position;
        this.category=category;
        this.transitionBundle=transitionBundle;
        this.pDialog=pDialog;

    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // The request is only queued here; its reply, handled by OtaListResponseListener, picks
        // the screen after the dialog is gone.
        fragment.getOtaList(position, category, transitionBundle);
        pDialog.dismiss();

    }
}
