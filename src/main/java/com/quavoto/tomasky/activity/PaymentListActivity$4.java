package com.quavoto.tomasky.activity;

import android.content.Intent;
import android.view.View;

import com.analytics.agent.StatisticsAgent;
import com.quavoto.tomasky.comm.PromptManager;

class PaymentListActivity$4 implements View.OnClickListener {
  final PaymentListActivity activity;

PaymentListActivity$4(PaymentListActivity activity) {
    this.activity = activity;
  }

@Override
public void onClick(View v) {
                // Opens RecordAccountActivity only if the user may book in or book out, logging
                // the event first. Otherwise a permission toast is shown.
                if(activity.mBookOut||activity.mBookIn){
                    StatisticsAgent.onEvent(activity.context,PaymentListActivity.event_id);
                    activity.startActivity(new Intent(activity.context, RecordAccountActivity.class));
                }else{
                    PromptManager.showToast(activity.context,"对不起，你的权限不足");
                }
            }
}
