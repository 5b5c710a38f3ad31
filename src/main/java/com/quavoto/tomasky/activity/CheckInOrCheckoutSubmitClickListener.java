/*
 * Forwards taps on the submit control to the activity's submitOrder, using the activity reference
 * given at construction.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

class CheckInOrCheckoutSubmitClickListener
    implements android.view.View.OnClickListener
{

    final CheckInOrCheckoutActivity activity;

    public void onClick(View view)
    {
        activity.submitOrder();
    }

    CheckInOrCheckoutSubmitClickListener(CheckInOrCheckoutActivity activity)
    {
        this.activity = activity;
    }
}
