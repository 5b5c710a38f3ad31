package com.quavoto.tomasky.fragment;

import android.os.Handler;
import android.os.Message;

import com.quavoto.tomasky.entity.AccountItemEntity;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.ArrayList;

class MoneyPayOutFragment$MyHandler extends Handler {

    private final MoneyPayOutFragment fragment;

    MoneyPayOutFragment$MyHandler(MoneyPayOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 12://设置默认值

                // With no default name, only the hint is set; any existing text stays.
                if (StringUtil.isNullOrEmpty(fragment.defaultName)) {
                    fragment.payType.setHint("请选择支付方式");
                } else {
                    fragment.payType.setText(fragment.defaultName);
                }
                break;
            case 14:
                if (fragment.isFinsh) {
                    fragment.getActivity().finish();
                }
                break;
            case 1:
                // Both lists are rebuilt on every message 1, so repeated loads never duplicate
                // names.
                fragment.inItems = new ArrayList<>();
                fragment.outItems = new ArrayList<>();
                for (int i = 0, j = fragment.goodsItems.size(); i < j; i++) {
                    AccountItemEntity.ResultBean.ACBean item = fragment.goodsItems.get(i);
                    // Only item type "2" counts as income. Every other type, including null, goes
                    // to the payout list.
                    if ("2".equals(item.getItemType())) {
                        fragment.inItems.add(item.getName());
                    } else {
                        fragment.outItems.add(item.getName());
                    }
                }
                // id 1 offers the payout names; any other id offers the income names.
                if (fragment.id == 1) {
                    fragment.mGoodsItem = fragment.outItems.toArray(new String[fragment.outItems.size()]);
                } else {
                    fragment.mGoodsItem = fragment.inItems.toArray(new String[fragment.inItems.size()]);
                }
                break;
            default:
                break;
        }
    }
}
