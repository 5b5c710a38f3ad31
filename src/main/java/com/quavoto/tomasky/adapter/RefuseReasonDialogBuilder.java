/*
 * Builds the dialog for refusing an order. Tapping its reason field opens the reason picker
 * through RefuseReasonClickListener, and confirming refuses the order through the shared adapter
 * once a reason has been picked.
 */
package com.quavoto.tomasky.adapter;

import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.PromptManager;

class RefuseReasonDialogBuilder extends SimpleDialog.Builder {

	final RefuseClickListener refuseClickListener;

	TextView reasonView;

	RefuseReasonDialogBuilder(RefuseClickListener refuseClickListener, int themeResId) {
		super(themeResId);
		this.refuseClickListener = refuseClickListener;

	}

	@Override
	protected void onBuildDone(Dialog dialog) {
		dialog.layoutParams(WindowManager.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		reasonView = (TextView) dialog.findViewById(R.id.select_reason);
		// The listener gets this builder, so the picker can write the chosen reason back into
		// reasonView.
		reasonView.setOnClickListener(new RefuseReasonClickListener(this));

	}

	@Override
	public void onNegativeActionClicked(DialogFragment fragment) {
		super.onNegativeActionClicked(fragment);
		fragment.dismiss();
	}

	@Override
	public void onPositiveActionClicked(DialogFragment fragment) {
		// A reasonIndex of -1 means no reason has been picked yet. In that case a toast prompt is
		// shown and super is not called, so the dialog stays open; otherwise refuseOrder runs
		// before the base handler.
		if (refuseClickListener.adapter.reasonIndex == -1) {
			PromptManager.showToast(refuseClickListener.adapter.context, "请选择拒单原因");
		} else {
			refuseClickListener.adapter.refuseOrder(refuseClickListener.order);
			super.onPositiveActionClicked(fragment);
		}
	}
}
