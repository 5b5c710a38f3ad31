/*
 * Opens the picker of refusal reasons from the refusal dialog and lists R.array.refuse_reasons.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;

import com.quavoto.tomasky.R;
import com.rey.material.app.DialogFragment;

/**
 * The reason field of the refusal dialog opens the list of refusal reasons.
 */
class RefuseReasonClickListener implements View.OnClickListener {

    final RefuseReasonDialogBuilder refuseDialog;

    RefuseReasonClickListener(RefuseReasonDialogBuilder refuseDialog) {
        this.refuseDialog = refuseDialog;
    }

    @Override
    public void onClick(View v) {
        // The adapter is reached through the refusal dialog's listener. It gives the picker its
        // context, its strings and the fragment manager.
        OrderHandleAdapter adapter = refuseDialog.refuseClickListener.adapter;
        ReasonSelectDialogBuilder builder = new ReasonSelectDialogBuilder(this, R.style.SimpleDialogLight);
        // The first reason always starts selected, whatever reasonIndex holds.
        builder.items(adapter.context.getResources().getStringArray(R.array.refuse_reasons), 0)
                .title("请选择拒单原因")
                .positiveAction(adapter.context.getString(R.string.confirm))
                .negativeAction(adapter.context.getString(R.string.cancel));
        DialogFragment.newInstance(builder).show(adapter.activity.getSupportFragmentManager(), null);
    }
}
