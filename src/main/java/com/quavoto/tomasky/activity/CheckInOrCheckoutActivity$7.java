package com.quavoto.tomasky.activity;

import android.view.View;

/**
 * Click listener that starts the order submission on the activity.
 */
class CheckInOrCheckoutActivity$7
    implements android.view.View.OnClickListener
{

    final CheckInOrCheckoutActivity this$0;

    public void onClick(View view)
    {
        this$0.submitOrder();
    }

    CheckInOrCheckoutActivity$7(CheckInOrCheckoutActivity activity)
    {
        this$0 = activity;
    }
}
