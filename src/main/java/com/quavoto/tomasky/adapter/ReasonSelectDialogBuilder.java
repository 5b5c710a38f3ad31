/*
 * Single-choice dialog for picking a refusal reason. On confirm, it writes the chosen text into
 * the refusal dialog's reason view and stores both the text and its index on the shared adapter.
 * RefuseReasonDialogBuilder later requires that index to be different from -1 before it refuses
 * the order.
 */
package com.quavoto.tomasky.adapter;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

class ReasonSelectDialogBuilder extends SimpleDialog.Builder {

	final RefuseReasonClickListener reasonDialog;

	ReasonSelectDialogBuilder(RefuseReasonClickListener reasonDialog, int themeResId) {
		super(themeResId);
		this.reasonDialog = reasonDialog;
	}

	@Override
	public void onNegativeActionClicked(DialogFragment fragment) {
		super.onNegativeActionClicked(fragment);
		fragment.dismiss();
	}

	@Override
	public void onPositiveActionClicked(DialogFragment fragment) {
		reasonDialog.refuseDialog.reasonView.setText(getSelectedValue());
		reasonDialog.refuseDialog.refuseClickListener.adapter.reason = getSelectedValue().toString();
		reasonDialog.refuseDialog.refuseClickListener.adapter.reasonIndex = getSelectedIndex();

		super.onPositiveActionClicked(fragment);
	}
}
