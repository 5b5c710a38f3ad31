package com.quavoto.tomasky.comm;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

/**
 * Toasts, the loading indicator shown over a screen while a request is out, and the progress
 * dialog.
 */
public class PromptManager {

    private static PopupWindow popupWindow;
    private static ProgressDialog progressDialog;

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** Shows the loading indicator over the given view until hidePopupWindow. */
    public static void showPopupWindow(Context context, final View parent) {
        hidePopupWindow();
        final PopupWindow window = new PopupWindow(new ProgressBar(context),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow = window;
        parent.post(new Runnable() {
            @Override
            public void run() {
                // The screen may not be attached yet when a request starts in onCreate.
                if (popupWindow == window && parent.getWindowToken() != null) {
                    window.showAtLocation(parent, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    public static void hidePopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public static void showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(context, null, message);
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
