package com.quavoto.tomasky.activity;

import android.view.View;

import com.quavoto.tomasky.R;

class EditGoodsActivity$7 implements View.OnClickListener {
    final EditGoodsActivity activity;

    EditGoodsActivity$7(EditGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only reacts to the up navigation button
        CharSequence contentDescription = view.getContentDescription();
        // A view with no content description is ignored. Otherwise the description must equal the
        // up string exactly.
        if(contentDescription != null && contentDescription.equals(this.activity.getString(R.string.up))) {
            this.activity.onBackPressed();
        }

    }
}
