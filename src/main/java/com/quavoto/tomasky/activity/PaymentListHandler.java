/*
 * Applies the activity's network results on the thread that created it, which is the main thread
 * since populate runs in onCreate, keyed by the codes the listeners post. Success codes hand
 * mAllBopsList to the adapter with the current mode, toggle the empty view, count the load in
 * refresh and stop the swipe spinner. Failure codes hide the loading popup after the first load
 * and show a toast, checking the date range first for the order and channel-list failures.
 * REFRESH_DATA restarts the current mode from page 1. It reads and writes the activity's fields
 * directly, so populate must have finished before messages arrive.
 */
package com.quavoto.tomasky.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quavoto.tomasky.adapter.PayTypeAdapter;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.utils.DateUtil;

import java.util.ArrayList;

public class PaymentListHandler extends Handler {
  final PaymentListActivity activity;

public PaymentListHandler(PaymentListActivity activity) {
    this.activity = activity;
  }

@Override
public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
          case PaymentListActivity.GET_PAYTYPE_SUCCESS:
              // A new adapter over the refreshed mTypes; showNameWindow attaches whatever
              // mNameAdapter holds when the popup opens.
              activity.mNameAdapter = new PayTypeAdapter(activity.mTypes);
              break;
          case PaymentListActivity.GET_PAYTYPE_FIELD:

              // The date checks let the toast name a rejected range, a start after the end or
              // daysBetween above 30, instead of the generic network message.
              if(DateUtil.compareToCalendar(activity.startDate,activity.endDate, DateUtil.DATE_FORMAT)){
                  PromptManager.showToast(activity.context,"开始时间不能大于结束时间");
                  return;
              }
              if(DateUtil.daysBetween(activity.startDate,activity.endDate)>30){
                  PromptManager.showToast(activity.context,"查询日期不能超过31天");
                  return;
              }
              PromptManager.showToast(activity.context,"网络异常");
              break;
          case PaymentListActivity.GET_PAYMENT_SUCCESS:
              if(activity.refresh>0){
                  PromptManager.hidePopupWindow();
              }
              // setRecords receives the whole accumulated list with the current mode, so each page
              // repaints all rows, not just the new ones.
              activity.mPaymentAdapter.setRecords(activity.mAllBopsList,activity.isWrite);
              if(activity.mAllBopsList.size() > 0 && activity.mAllBopsList != null){
                  activity.paymentEmpty.setVisibility(View.GONE);
              }else{
                  activity.paymentEmpty.setVisibility(View.VISIBLE);
              }
              activity.refresh++;
              activity.refreshLayout.setRefreshing(false);
              break;
          case PaymentListActivity.GET_PAYMENT_FIELD:
              if(activity.refresh>0){
                  PromptManager.hidePopupWindow();
              }
              // Same range checks as the channel-list failure; returning early skips the generic
              // toast, but the popup has already been hidden above.
              if(DateUtil.compareToCalendar(activity.startDate,activity.endDate, DateUtil.DATE_FORMAT)){
                  PromptManager.showToast(activity.context,"开始时间不能大于结束时间");
                  return;
              }
              if(DateUtil.daysBetween(activity.startDate,activity.endDate)>30){
                  PromptManager.showToast(activity.context,"查询日期不能超过31天");
                  return;
              }
              PromptManager.showToast(activity.context,"网络异常");
              break;
          case PaymentListActivity.GET_RECORD_SUCCESS:
              if(activity.refresh>0){
                  PromptManager.hidePopupWindow();
              }
              activity.mPaymentAdapter.setRecords(activity.mAllBopsList,activity.isWrite);
              if(activity.mAllBopsList.size() > 0 && activity.mAllBopsList != null){
                  activity.paymentEmpty.setVisibility(View.GONE);
              }else{
                  activity.paymentEmpty.setVisibility(View.VISIBLE);
              }
              activity.refresh++;
              activity.refreshLayout.setRefreshing(false);
              break;
          case PaymentListActivity.GET_RECORD_FIELD:
              if(activity.refresh>0){
                  PromptManager.hidePopupWindow();
              }
              PromptManager.showToast(activity.context,"网络异常");
              break;
          case PaymentListActivity.REFRESH_DATA:
              // Reload sent by ChannelItemClickListener after a channel change.
              activity.pageNum=1;
              activity.mAllBopsList=new ArrayList<>();
              // Raising refresh to 1 ensures the popup shown next is hidden by the success or
              // failure case that follows.
              if(activity.refresh==0){
                  activity.refresh=1;
              }
              PromptManager.showPopupWindow(activity.context,activity.getWindow().getDecorView());
              if(!activity.isWrite){
                  activity.getAccount();
              }else{
                  activity.getRecordAccount();
              }
              break;
          default:
              break;
      }

  }
}
