/*
 * Dialog for entering separate Friday, Saturday and Sunday prices. Its views are bound onto the
 * fields when the dialog is created and unbound in onDestroyView. Save hands the three raw text
 * values to a caller-supplied listener and then dismisses; cancel only dismisses.
 */
package com.quavoto.tomasky.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;

import butterknife.ButterKnife;

public class WeekendPriceDialogFragment extends DialogFragment {


    /**
     * Package-private so the generated ViewBinder can assign them; they are null before
     * onCreateDialog and after onDestroyView.
     */
    TextView title;
    EditText editFriday;
    RelativeLayout llFriday;
    EditText editSaturday;
    LinearLayout llSaturday;
    EditText editSunday;
    LinearLayout llSunday;
    Button cancelButton;
    Button saveButton;
    LinearLayout llBottom;


    private WeekendPriceListener weekendPriceListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_weekend_price);
        // Binds against the dialog because the layout is set on the Dialog, not returned as a
        // fragment view.
        ButterKnife.bind(this, dialog);
        return dialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    protected void setCancelButton() {
        dismiss();
    }


    /**
     * With no listener set, pressing save does nothing and the dialog stays open. The text is
     * passed unparsed, and an empty field arrives as an empty string.
     */
    protected void setSaveButton() {
        if (weekendPriceListener != null) {
            weekendPriceListener.onSelected(editFriday.getText().toString(), editSaturday.getText().toString(), editSunday.getText().toString());
            dismiss();
        }
    }


    public void setWeekendPriceListener(WeekendPriceListener weekendPriceListener) {
        this.weekendPriceListener = weekendPriceListener;
    }



    public interface WeekendPriceListener {

        void onSelected(String friday, String saturday, String sunday);
    }

}
