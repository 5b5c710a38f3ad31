package com.quavoto.tomasky.activity;

import android.support.v7.widget.RecyclerView;

import com.quavoto.tomasky.comm.PromptManager;

class PaymentListActivity$2 extends RecyclerView.OnScrollListener {
  final PaymentListActivity activity;

PaymentListActivity$2(PaymentListActivity activity) {
    this.activity = activity;
  }

@Override
public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page when scrolling stops with the last row visible. For example,
                // with 20 rows the last visible position must be 19.
                if(newState==android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        &&activity.lastVisibleItemPosition+1==activity.mPaymentAdapter.getItemCount()){
                    activity.refreshLayout.setRefreshing(true);
                    // Pages count from 1, so with totalPageNums 3, pages 2 and 3 are fetched and
                    // the next attempt only shows the no-more-data toast.
                    if (activity.pageNum < activity.totalPageNums) {
                        activity.pageNum ++;
                        if(!activity.isWrite){
                            activity.getAccount();
                        }else{
                            activity.getRecordAccount();
                        }
                    }else{
                        activity.refreshLayout.setRefreshing(false);
                        PromptManager.showToast(activity.context,"没有更多数据了");
                        return;
                    }
                }
            }

            @Override
public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so onScrollStateChanged can test it when scrolling
                // stops.
                activity.lastVisibleItemPosition = activity.layoutManager.findLastVisibleItemPosition();
            }
}
