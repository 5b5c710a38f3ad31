package com.quavoto.tomasky.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.entity.PayTypeEntity;

class PaymentListActivity$17 implements AdapterView.OnItemClickListener {
  final PaymentListActivity activity;

PaymentListActivity$17(PaymentListActivity activity) {
    this.activity = activity;
  }

@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any item other than the all entry sets channelName and looks up its id in
                // mTypes; if no name matches, channleId keeps its previous value. The all entry
                // clears both. Code 5 then reloads from page 1.
                String s = ((TextView)view.findViewById(R.id.item_name)).getText().toString();
                if(!"全部".equals(s)){
                    activity.paymentName.setText(s);
                    activity.channelName = s;
                    for (int i = 0; i < activity.mTypes.size(); i++) {
                        PayTypeEntity.ResultBean.ALLPCBean allpcBean = activity.mTypes.get(i);
                        if(s.equals(allpcBean.getName())){
                            activity.channleId = allpcBean.getId()+"";
                            break;
                        }
                    }
                }else{
                    activity.channelName="";
                    activity.paymentName.setText("支付方式(全部)");
                    activity.channleId="";
                }

                activity.handler.sendEmptyMessage(5);
                activity.nameWindow.dismiss();

            }
}
