package com.quavoto.tomasky.activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavoto.tomasky.bean.OrderAndRecordBean;
import com.quavoto.tomasky.bean.RoomNumBean;
import com.quavoto.tomasky.entity.OrderInfoEntity;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.List;

/**
 * Handles getAccount results. Each order adds one RoomNumBean and one row per entry in its bops
 * list. For example, two orders with three and one bops add four rows. It sends 3 on success and 4
 * on a non-200 status; an empty body sends nothing.
 */
class PaymentListActivity$11 implements Response.Listener<String> {
  final PaymentListActivity activity;

PaymentListActivity$11(PaymentListActivity activity) {
    this.activity = activity;
  }

@Override
public void onResponse(String response) {
        if(!StringUtil.isNullOrEmpty(response)) {
            OrderInfoEntity bean = JSON.parseObject(response, OrderInfoEntity.class);
            if (bean != null && bean.getStatus() == 200) {
                activity.totalPageNums = bean.getPage().getTotalPages();
                List<OrderInfoEntity.PageBean.ResultBean> result = bean.getPage().getResult();
                int size = result.size();
                for (int i = 0; i < size; i++) {
                    OrderInfoEntity.PageBean.ResultBean resultBean =result.get(i);
                    RoomNumBean rnb = new RoomNumBean();
                    rnb.setRoomNum(resultBean.getRoomNos());
                    rnb.setUniqueCode(resultBean.getUniqueCode());
                    activity.mRoomNumList.add(rnb);
                    for (int j = 0; j < resultBean.getBops().size(); j++) {
                        OrderInfoEntity.PageBean.ResultBean.BopsBean bopsBean = resultBean.getBops().get(j);
                        OrderAndRecordBean obo = new OrderAndRecordBean();
                        obo.setFee(bopsBean.getFee());
                        obo.setItem(bopsBean.getItem());
                        obo.setPayChannelId(bopsBean.getPayChannelId());
                        obo.setPayChannelName(bopsBean.getPayChannelName());
                        obo.setRecordAt(bopsBean.getRecordAt());
                        obo.setNote(bopsBean.getNote());
                        obo.setRecordUser(bopsBean.getRecordUser());
                        obo.setUniqueCode(bopsBean.getUniqueCode());
                        activity.mAllBopsList.add(obo);
                    }
                }
                // Stores the room list on the application object after every page.
                activity.mApplication.setRoomNumList(activity.mRoomNumList);
                activity.handler.sendEmptyMessage(3);
            } else {
                activity.handler.sendEmptyMessage(4);
            }
        }
  }
}
