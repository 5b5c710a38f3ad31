/*
 * Opens the refusal dialog for one order when the refuse button of its row is tapped. It first
 * clears the adapter's reason and reasonIndex, so no choice made for an earlier order carries
 * over.
 */
package com.quavoto.tomasky.adapter;

import android.view.View;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.ReceiveOmsOrderBean;
import com.rey.material.app.DialogFragment;

/**
 * The refuse button of a row opens the refusal dialog for its order, with no reason chosen yet.
 */
class RefuseClickListener implements View.OnClickListener {

    final OrderHandleAdapter adapter;
    final ReceiveOmsOrderBean order;

    RefuseClickListener(OrderHandleAdapter adapter, ReceiveOmsOrderBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        adapter.reason = null;
        adapter.reasonIndex = -1;
        // The builder keeps this listener as refuseClickListener, and the reason picker reaches
        // the adapter and its order through it.
        RefuseReasonDialogBuilder builder = new RefuseReasonDialogBuilder(this, R.style.SimpleDialogLight);
        builder.title("拒单")
                .positiveAction(adapter.context.getString(R.string.confirm))
                .negativeAction(adapter.context.getString(R.string.cancel))
                .contentView(R.layout.dialog_refuse_reason);
        // newInstance runs on each tap, so each tap shows a new dialog fragment, without a tag.
        DialogFragment.newInstance(builder).show(adapter.activity.getSupportFragmentManager(), null);
    }
}
