/*
 * Shows the user agreement as a dialog. A WebView loads a bundled HTML file from the app's assets,
 * and a close view dismisses the fragment.
 */
package com.quavoto.tomasky.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;

import com.quavoto.tomasky.R;

public class AgreementDialogFragment extends DialogFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses a plain Dialog with R.style.DialogStyle instead of a fragment layout, so the views
        // are found on the dialog itself.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_agreement);
        dialog.findViewById(R.id.close).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dismiss();
            }
        });
        WebView webView =(WebView)dialog. findViewById(R.id.agreement_web);
        webView.loadUrl("file:///android_asset/tomato_agreement.html");
        return dialog;
    }
}
