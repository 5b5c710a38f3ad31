package com.quavoto.tomasky.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quavoto.tomasky.R;

class PaymentListActivity$16 implements View.OnClickListener {
  final PaymentListActivity activity;

PaymentListActivity$16(PaymentListActivity activity) {
    this.activity = activity;
  }

@Override
public void onClick(View v) {
                // Confirm counts the checked rows and appends their names to buffer. The label
                // changes only when some but not all channels are checked; for example, 2 of 5
                // shows 2. With none or all checked it keeps its text, and the popup closes in
                // every case.
                int ii = activity.typeList.getCount();
                int checkedNum=0;
                for (int i = 0; i < ii; i++) {
                    View view = activity.typeList.getChildAt(i);
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.select_box);
                    TextView tv = (TextView) view.findViewById(R.id.type_name);
                    if (checkBox.isChecked()) {
                        String string = tv.getText().toString();
                        checkedNum=checkedNum+1;
                        activity.buffer.append(string);
                    }
                }
                if(checkedNum!=0){
                    if(checkedNum!=activity.mTypes.size()){
                        activity.paymentType.setText("支付方式(共"+checkedNum+"项)");
                    }
                }
                activity.typeWindow.dismiss();
            }
}
