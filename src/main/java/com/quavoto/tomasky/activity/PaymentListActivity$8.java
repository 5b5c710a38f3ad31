package com.quavoto.tomasky.activity;

import android.widget.RadioGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.PromptManager;

import java.util.ArrayList;

class PaymentListActivity$8 implements RadioGroup.OnCheckedChangeListener {
  final PaymentListActivity activity;

PaymentListActivity$8(PaymentListActivity activity) {
    this.activity = activity;
  }

@Override
public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The loading popup shows for any checked id. Either tab sets isWrite, restarts at
                // page 1 with an empty list and loads the matching mode.
                PromptManager.showPopupWindow(activity.context,activity.getWindow().getDecorView());
                switch (checkedId){
                    case R.id.payment_order:
                        activity.isWrite=false;
                        activity.pageNum=1;
                        activity.mAllBopsList=new ArrayList<>();
                        activity.getAccount();
                        break;
                    case R.id.payment_record:
                        activity.isWrite=true;
                        activity.pageNum=1;
                        activity.mAllBopsList=new ArrayList<>();
                        activity.getRecordAccount();
                        break;

                }
            }
}
