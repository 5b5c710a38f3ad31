package com.quavoto.tomasky.activity;

import android.os.Handler;
import android.os.Message;

import com.quavoto.tomasky.bean.GoodsBean;

class EditGoodsActivity$MyHandler extends Handler {
    final EditGoodsActivity activity;

    EditGoodsActivity$MyHandler(EditGoodsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            case 12:
                // Message 12 requires defaultPayChannelBean to be set already.
                this.activity.mSpinnerPayChannel.setText(EditGoodsActivity.defaultPayChannelBean.getName());
                break;
            case 13:
                // Message 13 rebuilds itemGoods in goodsBeans order, so a picker index selects the
                // matching GoodsBean.
                this.activity.itemGoods = new String[this.activity.goodsBeans.size()];

                for(int i = 0; i < this.activity.goodsBeans.size(); ++i) {
                    GoodsBean bean = (GoodsBean)this.activity.goodsBeans.get(i);
                    this.activity.itemGoods[i] = bean.getName();
                }
                break;
            default:
                break;
        }

    }
}
