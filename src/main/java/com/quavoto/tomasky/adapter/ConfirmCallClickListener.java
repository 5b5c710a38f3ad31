/*
 * Confirm handler for the call dialog. It builds an ACTION_CALL intent for a tel: URI of the
 * contact held by PhoneClickListener and starts it from the adapter's context. The CALL_PHONE
 * grant is checked first; without it the method returns, so no call starts and the dialog stays
 * open.
 */
package com.quavoto.tomasky.adapter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.quavoto.tomasky.widget.dialog.SweetAlertDialog;

class ConfirmCallClickListener implements SweetAlertDialog.OnSweetClickListener{
    final PhoneClickListener outer;

    ConfirmCallClickListener(PhoneClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + outer.contact));
        if (ActivityCompat.checkSelfPermission(outer.adapter.context, 
            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        outer.adapter.context.startActivity(intent);
        sDialog.dismiss();
    }
}
