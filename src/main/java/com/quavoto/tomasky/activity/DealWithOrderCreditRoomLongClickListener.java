/*
 * Long click handler for a room list that only shows the same fixed toast and never acts on the
 * pressed room, at any position.
 */
package com.quavoto.tomasky.activity;

import android.view.View;

import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemLongClickListener;

class DealWithOrderCreditRoomLongClickListener implements OnRecyclerViewItemLongClickListener {
  final DealWithOrderActivity activity;

  DealWithOrderCreditRoomLongClickListener(DealWithOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemLongClick(View view, int position) {
    PromptManager.showToast(this.activity.context, "信用住订单无法修改");
  }
}
