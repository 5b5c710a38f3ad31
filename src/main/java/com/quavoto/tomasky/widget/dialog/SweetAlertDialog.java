/*
 * Keeps every setting in fields and copies them onto the views in refresh. Each fluent setter
 * stores its value and calls refresh. Before onCreate has inflated the layout, refresh returns at
 * once, so setters may be chained before show and their values are applied when onCreate calls
 * refresh itself. Both buttons report to onClick, which hands the dialog to the matching listener
 * or dismisses it. A spinner colour set through the ProgressHelper is likewise kept and applied
 * again once the progress bar exists.
 */
package com.quavoto.tomasky.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavoto.tomasky.R;

/**
 * The app's alert dialog: a coloured mark for its kind (or a spinner while in progress), a title,
 * a text, an optional footer view and up to two buttons. A button without a listener closes the
 * dialog.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * Values for alertType. refresh tests only for PROGRESS_TYPE, NORMAL_TYPE, ERROR_TYPE and
     * SUCCESS_TYPE, so any other shown kind, WARNING_TYPE included, gets the warning colour.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    /**
     * The listener receives the dialog itself, so it can dismiss it or change its kind. Once a
     * listener is set, the dialog no longer closes on that button by itself.
     */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /** Colours the spinner of a dialog in progress. */
    public class ProgressHelper {
        /**
         * Kept so that onCreate can apply a colour chosen before the bar existed; 0 is read there
         * as "no colour chosen".
         */
        private int barColor;

        public void setBarColor(int color) {
            barColor = color;
            // Before onCreate the bar is still null, so only the value is stored and onCreate
            // applies it later.
            if (progressBar != null) {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
            }
        }
    }

    /**
     * Can change after the dialog is shown, through changeAlertType or setWarnUi; refresh then
     * switches the mark, spinner and confirm button.
     */
    private int alertType;
    private String titleText;
    private String contentText;
    private String cancelText;
    private String confirmText;
    /**
     * Written by both setCancelText and showCancelButton, so whichever of them runs last decides
     * whether the cancel button shows.
     */
    private boolean showCancel;
    private View footerView;
    private OnSweetClickListener cancelClickListener;
    private OnSweetClickListener confirmClickListener;
    private final ProgressHelper progressHelper = new ProgressHelper();

    /**
     * These stay null until onCreate; refresh uses a null titleView to tell that the layout is not
     * there yet.
     */
    private View markView;
    private ProgressBar progressBar;
    private TextView titleView;
    private TextView contentView;
    private FrameLayout footerFrame;
    private Button cancelButton;
    private Button confirmButton;

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    /**
     * Only stores the kind, because no views exist until onCreate.
     */
    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, since Android refuses window features once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sweet_alert_dialog);
        markView = findViewById(R.id.sweet_mark);
        progressBar = (ProgressBar) findViewById(R.id.sweet_progress);
        titleView = (TextView) findViewById(R.id.sweet_title);
        contentView = (TextView) findViewById(R.id.sweet_content);
        footerFrame = (FrameLayout) findViewById(R.id.sweet_footer);
        cancelButton = (Button) findViewById(R.id.sweet_cancel);
        confirmButton = (Button) findViewById(R.id.sweet_confirm);
        // Both buttons share one listener; onClick tells them apart by comparing the clicked view
        // with cancelButton.
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Applies a colour that was set before show, when the bar did not exist yet.
        if (progressHelper.barColor != 0) {
            progressHelper.setBarColor(progressHelper.barColor);
        }
        // Pushes every value that the setters stored before show onto the new views.
        refresh();
    }

    private void refresh() {
        // Setters called before onCreate end here; their values stay in the fields until
        // onCreate's own refresh.
        if (titleView == null) {
            return;
        }
        titleView.setText(titleText);
        titleView.setVisibility(titleText == null ? View.GONE : View.VISIBLE);
        contentView.setText(contentText);
        contentView.setVisibility(contentText == null ? View.GONE : View.VISIBLE);
        // A null text leaves the label that the layout gives the button.
        if (cancelText != null) {
            cancelButton.setText(cancelText);
        }
        if (confirmText != null) {
            confirmButton.setText(confirmText);
        }
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // A dialog in progress has no confirm button; only the cancel button can show, and only if
        // showCancel is set.
        confirmButton.setVisibility(alertType == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
        // Cleared first, so that repeated refresh calls do not add the same footer view a second
        // time.
        footerFrame.removeAllViews();
        if (footerView != null) {
            footerFrame.addView(footerView);
        }
        progressBar.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        // Normal and progress dialogs show no mark, so the colour set below only shows for the
        // other kinds.
        markView.setVisibility(alertType == PROGRESS_TYPE || alertType == NORMAL_TYPE ? View.GONE : View.VISIBLE);
        int color = alertType == ERROR_TYPE ? R.color.sweet_error
                : alertType == SUCCESS_TYPE ? R.color.sweet_success : R.color.sweet_warning;
        markView.setBackgroundColor(getContext().getResources().getColor(color));
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        // A non-null text also shows the cancel button and null hides it; for example,
        // setCancelText(null) removes the button.
        showCancel = text != null;
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        refresh();
        return this;
    }

    /**
     * Listeners are read only when a button is clicked, so no refresh is needed here.
     */
    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelButton(String text, OnSweetClickListener listener) {
        setCancelClickListener(listener);
        return setCancelText(text);
    }

    public SweetAlertDialog setConfirmButton(String text, OnSweetClickListener listener) {
        setConfirmClickListener(listener);
        return setConfirmText(text);
    }

    /** Gives the dialog the warning look. */
    public SweetAlertDialog setWarnUi() {
        changeAlertType(WARNING_TYPE);
        return this;
    }

    /** A view shown under the text, such as a field to type a reason into. */
    public SweetAlertDialog setFooterView(View view) {
        footerView = view;
        refresh();
        return this;
    }

    public void changeAlertType(int type) {
        alertType = type;
        refresh();
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    @Override
    public void onClick(View view) {
        // Any view other than the cancel button counts as confirm.
        OnSweetClickListener listener = view == cancelButton ? cancelClickListener : confirmClickListener;
        if (listener != null) {
            listener.onClick(this);
        } else {
            // Without a listener the button just closes the dialog.
            dismiss();
        }
    }
}
