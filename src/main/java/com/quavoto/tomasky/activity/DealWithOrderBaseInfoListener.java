/*
 * Parses the base info JSON reply and stores customer sources, commissions and goods on the
 * activity. It then picks the default customer source, which is the loaded order's own source or
 * else the first in the list, and sets its commission. The handler gets GET_CUSTOMER_SUCCESS once
 * the lists are stored. The commission map is rebuilt from the commission list each time a valid
 * reply arrives.
 */
package com.quavoto.tomasky.activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavoto.tomasky.bean.Admin;
import com.quavoto.tomasky.bean.BaseInfoBean;
import com.quavoto.tomasky.bean.CommissionBean;
import com.quavoto.tomasky.entity.BaseInfoEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.HashMap;

class DealWithOrderBaseInfoListener implements Response.Listener<String> {
  final DealWithOrderActivity activity;

  DealWithOrderBaseInfoListener(DealWithOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(String response)
  {
    // An empty or null response, a status other than 200 or a missing result leaves all state
    // unchanged.
    if (!StringUtil.isNullOrEmpty(response)) {
      BaseInfoEntity entity = JSON.parseObject(response, BaseInfoEntity.class);
      if (entity != null && entity.getStatus() == 200 && entity.getResult() != null) {
        BaseInfoBean result = entity.getResult();
        if ((result.getCf() != null) && (result.getCf().size() > 0)) {
          this.activity.customerFromBeans = result.getCf();
          this.activity.commissionBeans = result.getCn();
          this.activity.goodsBeans = result.getGs();
          // With no loaded order, index 0 of the non-empty source list becomes the default.
          // Otherwise the order keeps the source it already had.
          if (this.activity.orderBean == null)
            DealWithOrderActivity.defaultCustomerFrom = this.activity.customerFromBeans.get(0);
          else {
            DealWithOrderActivity.defaultCustomerFrom = this.activity.orderBean.getCustomerFrom();
          }
          // This message goes out only when the source list is non-empty, and it is sent before
          // the commission map below is rebuilt.
          this.activity.handler.sendEmptyMessage(DealWithOrderActivity.GET_CUSTOMER_SUCCESS);
        }
        if (this.activity.commissionBeans != null) {
          Admin admin = SessionStore.getAdmin(this.activity.context);
          // A fresh map replaces the old one, so when a channel id appears twice the later
          // commission wins. For example, channel ids 3, 5, 3 give two entries, and the second 3
          // is kept.
          this.activity.commissionBeanMap = new HashMap<>();
          admin.getInnId().intValue();
          int j = 0;
          // index the commissions by their channel id
          for (int k = this.activity.commissionBeans.size(); j < k; j++) {
            CommissionBean commissionBean = this.activity.commissionBeans.get(j);
            this.activity.commissionBeanMap.put(commissionBean.getChannelId(), commissionBean);
          }
        }
        // Requires commissionBeanMap to be set at this point. Gives null when the order has no
        // channel or no commission matches the channel id.
        DealWithOrderActivity.defaultCommissionBean = DealWithOrderActivity.defaultCustomerFrom == null ? null
            : this.activity.commissionBeanMap.get(DealWithOrderActivity.defaultCustomerFrom.getId());
      }
    }
  }
}
