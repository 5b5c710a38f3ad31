/*
 * Item click handler for a room list that only shows a fixed toast and never opens the clicked
 * room, whatever the position.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemClickListener;

class DealWithOrderCreditRoomClickListener implements OnRecyclerViewItemClickListener {
  final DealWithOrderActivity activity;

  DealWithOrderCreditRoomClickListener(DealWithOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, int position) {
    PromptManager.showToast(this.activity.context, "信用住订单无法修改");
  }
}
