/*
 * Handles a tap on a customer's call icon by showing a confirmation dialog whose title, message
 * and button labels come from resources. The contact string is kept so ConfirmCallClickListener
 * can dial it, and the adapter is kept for its context. Both the confirm and cancel handlers
 * receive this object.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.widget.dialog.SweetAlertDialog;

class PhoneClickListener implements View.OnClickListener {
    final ClienteleAdapter adapter;
    final String contact;

    PhoneClickListener(ClienteleAdapter adapter, String contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(final View v) {


        // A new dialog is built and shown on each tap, using the adapter's context.
        SweetAlertDialog dialog = new SweetAlertDialog(adapter.context, SweetAlertDialog.NORMAL_TYPE);
        dialog.setTitleText(adapter.context.getResources().getString(R.string.reminder))
                .setContentText(adapter.context.getResources().getString(R.string.call_reminder))
                .setConfirmText(adapter.context.getResources().getString(R.string.confirm))
                .setCancelText(adapter.context.getResources().getString(R.string.cancel))
                .setConfirmClickListener(
                        new ConfirmCallClickListener(this))
                .setCancelClickListener(
                        new CancelClickListener(this));
        dialog.show();

    }
}
