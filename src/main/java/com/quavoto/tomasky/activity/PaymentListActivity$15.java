package com.quavoto.tomasky.activity;

import android.view.View;
import android.widget.CheckBox;

import com.quavoto.tomasky.R;

class PaymentListActivity$15 implements View.OnClickListener {
  final PaymentListActivity activity;

PaymentListActivity$15(PaymentListActivity activity) {
    this.activity = activity;
  }

@Override
public void onClick(View v) {
                // Select all checks the select_box of each child row of typeList, for as many rows
                // as getCount reports.
                int ii = activity.typeList.getCount();
                for (int i = 0; i < ii; i++) {
                    View itemView = activity.typeList.getChildAt(i);
                    CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.select_box);
                    checkBox.setChecked(true);
                }
            }
}
