package com.quavoto.tomasky.activity;

import android.view.View;

import com.quavoto.tomasky.R;

class AddOrEditAccountActivity$6 implements View.OnClickListener {
    final AddOrEditAccountActivity this$0;

    AddOrEditAccountActivity$6(AddOrEditAccountActivity activity) {
        this$0 = activity;
    }

    public void onClick(View view) {
        // Only react to the toolbar's up navigation button
        CharSequence contentDescription = view.getContentDescription();
        // The null check is needed because views without a content description return null here.
        if ((contentDescription != null) && (contentDescription.equals(this.this$0.getString(R.string.up)))) {
            this.this$0.onBackPressed();
        }
    }
}
