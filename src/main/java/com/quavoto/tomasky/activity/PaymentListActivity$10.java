package com.quavoto.tomasky.activity;

import network.Call;

import com.alibaba.fastjson.JSON;
import com.network.http.client.callback.StringCallback;
import com.quavoto.tomasky.bean.OrderAndRecordBean;
import com.quavoto.tomasky.entity.PaymentInfoEntity;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.List;

/**
 * Handles getRecordAccount results. It sends 6 after appending a page, and 7 on a request error or
 * a non-200 status.
 */
class PaymentListActivity$10 extends StringCallback {
  final PaymentListActivity activity;

PaymentListActivity$10(PaymentListActivity activity) {
    super();
    this.activity = activity;
  }

    @Override
public void onError(Call call, Exception e, int id) {
        this.activity.handler.sendEmptyMessage(7);
    }

    @Override
public void onResponse(String response, int id) {
        // A null or empty body sends no message, so the loading indicators stay as they are.
        if(!StringUtil.isNullOrEmpty(response)) {
            PaymentInfoEntity bean = JSON.parseObject(response, PaymentInfoEntity.class);
            if (bean != null && bean.getStatus() == 200) {
                // Updated from every page so the scroll listener knows when to stop.
                activity.totalPageNums = bean.getPage().getTotalPages();
                List<PaymentInfoEntity.PageBean.ResultBean> result = bean.getPage().getResult();
                for (int i = 0; i < result.size(); i++) {
                    PaymentInfoEntity.PageBean.ResultBean resultBean =result.get(i);
                    // Copies each record into the row type the adapter shares with order mode.
                    // Rows are appended, so pages accumulate in mAllBopsList.
                    OrderAndRecordBean obo = new OrderAndRecordBean();
                    obo.setFee(resultBean.getFee());
                    obo.setAccountBookId(resultBean.getAccountBookId());
                    obo.setFinanceRecordId(resultBean.getFinanceRecordId());
                    obo.setItem(resultBean.getItem());
                    obo.setPayChannelId(resultBean.getPayChannelId());
                    obo.setPayChannelName(resultBean.getPayChannelName());
                    obo.setRecordAt(resultBean.getRecordAt());
                    obo.setNote(resultBean.getNote());
                    obo.setType(resultBean.getType());
                    obo.setRecordUser(resultBean.getRecordUser());
                    obo.setUniqueCode(resultBean.getUniqueCode());
                    activity.mAllBopsList.add(obo);
                }

                activity.handler.sendEmptyMessage(6);
            } else {
                activity.handler.sendEmptyMessage(7);
            }
        }
  }
}
