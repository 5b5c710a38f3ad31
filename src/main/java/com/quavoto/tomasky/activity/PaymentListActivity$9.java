package com.quavoto.tomasky.activity;

import android.view.View;

class PaymentListActivity$9 implements View.OnClickListener {
  final PaymentListActivity activity;

PaymentListActivity$9(PaymentListActivity activity) {
    this.activity = activity;
  }

@Override
public void onClick(View v) {
                // Even counts open the channel popup and odd counts dismiss it; the counter rises
                // on every tap.
                if(activity.count2%2==0){
                    activity.showNameWindow(v);
                }else{
                    activity.nameWindow.dismiss();
                }
                activity.count2++;
            }
}
