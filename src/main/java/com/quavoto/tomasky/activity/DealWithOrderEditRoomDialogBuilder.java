/*
 * Edits one sub-order of the activity's list in a dialog. The constructor captures the entry at
 * position. onBuildDone copies that entry's fields into a separate subOrderBean, fills the room,
 * check-in, nights and price views, and wires the first three views to their own pickers, which
 * change subOrderBean. On OK the price is parsed, the activity recalculates the sub-order's
 * prices, and the result replaces the list entry at position; the adapter, room fee and shown
 * money are then refreshed. Cancel leaves the list untouched.
 */
package com.quavoto.tomasky.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.EditText;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.SubOrderBean;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.StringUtil;

class DealWithOrderEditRoomDialogBuilder extends SimpleDialog.Builder
{
  TextView editCheckInDate;
  TextView editCheckInDays;
  TextView editRoomNo;
  EditText editRoomPrice;
  final DealWithOrderRoomClickListener listener;
  final int position;
  /**
   * This is the working copy that the pickers edit; it is written to the list only on OK.
   */
  SubOrderBean subOrderBean = new SubOrderBean();
  SubOrderBean oldSubOrderBean;
  
  DealWithOrderEditRoomDialogBuilder(DealWithOrderRoomClickListener listener, int theme, int position)
  {
    super(theme);
    this.listener = listener;
    this.position = position;
    // The entry is read at construction time, so position must be a valid index into subOrderBeans
    // when the row is clicked.
    this.oldSubOrderBean = this.listener.activity.subOrderBeans.get(this.position);
  }
  
  protected void onBuildDone(Dialog dialog)
  {
    // full width, wrapped height
    dialog.layoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    this.editRoomNo = ((TextView)dialog.findViewById(R.id.edit_room_no));
    this.editCheckInDate = ((TextView)dialog.findViewById(R.id.edit_checkin_date));
    this.editCheckInDays = ((TextView)dialog.findViewById(R.id.edit_check_in_days));
    this.editRoomPrice = ((EditText)dialog.findViewById(R.id.edit_room_price));
    // Because the fields are copied one by one, the pickers alter this new bean and not the list
    // entry.
    this.subOrderBean.setRoom(this.oldSubOrderBean.getRoom());
    this.subOrderBean.setStatus(this.oldSubOrderBean.getStatus());
    this.subOrderBean.setCheckOutAt(this.oldSubOrderBean.getCheckOutAt());
    this.subOrderBean.setCheckInAt(this.oldSubOrderBean.getCheckInAt());
    this.subOrderBean.setId(this.oldSubOrderBean.getId());
    this.subOrderBean.setRoomPrice(this.oldSubOrderBean.getRoomPrice());
    this.subOrderBean.setRoomId(this.oldSubOrderBean.getRoomId());
    this.subOrderBean.setSubId(this.oldSubOrderBean.getSubId());
    this.subOrderBean.setSubOrderPrices(this.oldSubOrderBean.getSubOrderPrices());
    // Without a room type, the room field keeps its layout text.
    if (this.subOrderBean.getRoom().getRoomType() != null) {
      this.editRoomNo.setText(this.subOrderBean.getRoom().getRoomNo() + " (" + this.subOrderBean.getRoom().getRoomType().getName() + ")");
    }
    this.editCheckInDate.setText(this.subOrderBean.getCheckInAt());
    // The night count comes from daysBetween on check-in and check-out. A negative result, where
    // check-out falls before check-in, is shown as 0 nights.
    int nights = DateUtil.daysBetween(this.subOrderBean.getCheckInAt(), this.subOrderBean.getCheckOutAt());
    if (nights < 0) {
      nights = 0;
    }
    // The search range becomes the current stay before available rooms are fetched, and -1 is
    // passed instead of SHOW_ADD_ROOM.
    this.listener.activity.fromDate = this.subOrderBean.getCheckInAt();
    this.listener.activity.toDate = this.subOrderBean.getCheckOutAt();
    this.listener.activity.getAliveRoom(-1);
    this.editCheckInDays.setText(this.listener.activity.context.getResources().getString(R.string.night, new Object[] { Integer.valueOf(nights) }));
    this.editRoomPrice.setText("" + this.subOrderBean.getRoomPrice());
    this.editRoomNo.setOnClickListener(new DealWithOrderEditRoomNoClickListener(this));
    this.editCheckInDate.setOnClickListener(new DealWithOrderEditCheckInDateClickListener(this));
    this.editCheckInDays.setOnClickListener(new DealWithOrderEditNightsClickListener(this));
  }
  
  public void onNegativeActionClicked(DialogFragment fragment)
  {
    super.onNegativeActionClicked(fragment);
    fragment.dismiss();
  }
  
  public void onPositiveActionClicked(DialogFragment fragment)
  {
    // A blank field becomes "0", so OK with an empty price sets the room price to 0.
    String priceText = StringUtil.isNullOrEmpty(this.editRoomPrice.getText().toString().trim()) ? "0" : this.editRoomPrice.getText().toString().trim();
    float roomPrice;
    try {
      roomPrice = Float.valueOf(priceText).floatValue();
    } catch (NumberFormatException e) {
      PromptManager.showToast(this.listener.activity.context, "价格格式不正确！");
      // This returns without the superclass call, so the list entry stays unchanged.
      return;
    }
    // The two-argument setSubOrderPrice receives the typed price; the nights picker uses the
    // one-argument form instead.
    this.subOrderBean = this.listener.activity.setSubOrderPrice(this.subOrderBean, roomPrice);
    this.listener.activity.subOrderBeans.set(this.position, this.subOrderBean);
    this.listener.activity.roomAdapter.setOrders(this.listener.activity.subOrderBeans);
    this.listener.activity.getRoomFree();
    this.listener.activity.setShowMoney();
    super.onPositiveActionClicked(fragment);
  }
}
