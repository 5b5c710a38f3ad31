package com.quavoto.tomasky.activity;

import android.os.Handler;
import android.os.Message;

import com.quavoto.tomasky.bean.PayChannelBean;
import com.quavoto.tomasky.entity.AccountItemEntity;

import java.util.ArrayList;

class EditAccountBookItemActivity$MyHandler extends Handler {

    final EditAccountBookItemActivity activity;

    EditAccountBookItemActivity$MyHandler(EditAccountBookItemActivity activity) {
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                //按收入/支出拆分账目名称
                activity.inItems =new ArrayList<>();
                activity.outItems =new ArrayList<>();
                for(int i=0,len=activity.goodsItems.size();i<len;i++){
                    AccountItemEntity.ResultBean.ACBean bean=activity.goodsItems.get(i);
                    // Item type "2" counts as income; any other type, null included, counts as
                    // expense.
                    if("2".equals(bean.getItemType())){
                        activity.inItems.add(bean.getName());
                    }else{
                        activity.outItems.add(bean.getName());
                    }

                }
                // id "1" selects expense names; any other id, null included, selects income names.
                if("1".equals(activity.id)){
                    activity.mGoodsItem= activity.outItems.toArray(new String[activity.outItems.size()]);
                }else{
                    activity.mGoodsItem= activity.inItems.toArray(new String[activity.inItems.size()]);

                }

                break;
            case 3:
                int size = activity.payChannels.size();
                activity.mPayTypes = new String[size];
                // mPayTypes keeps payChannels order, so mPayTypes[i] names payChannels.get(i).
                for (int i = 0; i < size; i++) {
                    PayChannelBean bean = activity.payChannels.get(i);
                    activity.mPayTypes[i] = bean.getName();
                }
                break;
        }
    }
}
