/*
 * Cancel handler for the call-confirmation dialog built by PhoneClickListener; pressing cancel
 * only dismisses the dialog, so no call is placed.
 */
package com.quavoto.tomasky.adapter;

import com.quavoto.tomasky.widget.dialog.SweetAlertDialog;

class CancelClickListener implements SweetAlertDialog.OnSweetClickListener{
    final PhoneClickListener outer;

    CancelClickListener(PhoneClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismiss();
    }
}
