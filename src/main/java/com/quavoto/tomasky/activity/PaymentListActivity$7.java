package com.quavoto.tomasky.activity;

import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.quavoto.tomasky.adapter.ItemClickCallback;
import com.quavoto.tomasky.bean.OrderAndRecordBean;

class PaymentListActivity$7 implements ItemClickCallback {
  final PaymentListActivity activity;

PaymentListActivity$7(PaymentListActivity activity) {
    this.activity = activity;
  }

@Override
public void onRecyclerItemClickListener(View v,int position) {
                // position indexes mAllBopsList, so that list must match the rows last given to
                // the adapter. Order mode opens GetRoomPriceActivity. Record mode opens the goods
                // screen for the 商品收入 item and the account book item screen for anything else.
                OrderAndRecordBean obo = activity.mAllBopsList.get(position);
                if(!activity.isWrite){
                    ActivityCompat.startActivity(activity, GetRoomPriceActivity.getStartIntent(activity.context ,obo), null);
                }else{
                    if("商品收入".equals(obo.getItem())){
                        ActivityCompat.startActivity(activity, EditGoodsActivity.getStartIntent(activity.context ,obo), null);
                    }else{
                        ActivityCompat.startActivity(activity, EditAccountBookItemActivity.getStartIntent(activity.context ,obo), null);
                    }
                }
            }
}
