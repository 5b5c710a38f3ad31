/*
 * Binds each SubOrderBean to a check-in/out row: a room label, a status tag, the check-in date, a
 * night count and the price. The tag's text and color and the checkbox's visibility depend on both
 * the whole order's status and the bean's own status. The checkbox's checked state comes from
 * checkMap, a position-keyed snapshot of each bean's checked flag. The constructor builds that map
 * and setData rebuilds it. Checkbox clicks go through CheckBoxClickListener to the abstract
 * checkBoxViewClick, which a subclass supplies.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.SubOrderBean;
import com.quavoto.tomasky.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class CheckInOutAdapter extends RecyclerView.Adapter<CheckInOutViewHolder> {
  
  /**
   * getItemCount treats null as empty, but the constructor and setData loop over this list, so
   * both need a non-null list.
   */
  private ArrayList<SubOrderBean> subOrderBeans;
  private Context context;
  /**
   * When true, checked rows get the special night-count handling in onBindViewHolder.
   */
  private boolean aheadFlag;
  /**
   * Status of the whole order: 1 or 2 selects the first status-tag branch and 3 or 4 the second;
   * any other value sets no tag in this adapter.
   */
  private int orderStatus;
  /**
   * Keys are row positions as decimal strings ("0", "1", ...) and values are 1 for checked, 0 for
   * unchecked; onBindViewHolder reads an entry for every position it binds.
   */
  private Map<String, Integer> checkMap;

  public CheckInOutAdapter(Context context, ArrayList<SubOrderBean> subOrderBeans, 
      boolean aheadFlag, int orderStatus) {
    this.context = context;
    this.subOrderBeans = subOrderBeans;
    this.aheadFlag = aheadFlag;
    this.orderStatus = orderStatus;
    checkMap = new HashMap<>();
    // Snapshot of each bean's isChecked; three beans with only the middle one checked give {"0":0,
    // "1":1, "2":0}.
    for (int i = 0; i < subOrderBeans.size(); i++){
      if (subOrderBeans.get(i).isChecked())
        checkMap.put(i + "", 1);
      else
        checkMap.put(i + "", 0);
    }
  }

  
  /**
   * The subclass receives the position captured at bind time and the checkbox's isChecked as read
   * at click time.
   */
  public abstract void checkBoxViewClick(int currentPosition, boolean isChecked);
  
  @Override
  public int getItemCount() {
    return subOrderBeans == null ? 0 : subOrderBeans.size();
  }

  @Override
  public void onBindViewHolder(CheckInOutViewHolder holder, int position) {
    
    // The checked state is taken from the snapshot map, not the bean, so later changes to a bean
    // appear here only after setData rebuilds the map.
    if (checkMap.get(String.valueOf(position)) == 1) {
      holder.checkBox.setChecked(true);
    } else if (checkMap.get(String.valueOf(position)) == 0) {
      holder.checkBox.setChecked(false);
    }
    
    SubOrderBean subOrderBean = subOrderBeans.get(position);
    // Room name shows the room type with the room number; without a room type it shows the room
    // number alone.
    if (subOrderBean.getRoom().getRoomType() != null) {
      holder.roomName.setText(subOrderBean.getRoom().getRoomType().getName()
          +"(" + subOrderBean.getRoom().getRoomNo() + ")");
    } else {
      holder.roomName.setText(String.valueOf(subOrderBean.getRoom().getRoomNo()));
    }
    
    int status = subOrderBean.getStatus();
    
    // Order status 1 or 2: bean status 3 shows the book label with the checkbox when checked, and
    // otherwise the literal label in the check-in color; bean status 5 shows the book label with
    // the checkbox hidden.
    if (orderStatus == 1 || orderStatus == 2) {
      switch (status) {
        case 3: 
          if (subOrderBean.isChecked()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.orderStatusText.setText(context.getString(R.string.book));
            holder.orderStatusText.setBackgroundColor(context.getResources().getColor(R.color.bg_book_color));
          } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.orderStatusText.setText("已住");
            holder.orderStatusText.setBackgroundColor(context.getResources().getColor(R.color.bg_checkin_color));
          }
          break;
        case 5: 
          holder.checkBox.setVisibility(View.GONE);
          holder.orderStatusText.setText(context.getString(R.string.book));
          holder.orderStatusText.setBackgroundColor(context.getResources().getColor(R.color.bg_book_color));
          break;
      }
    }
    
    // Order status 3 or 4: the tag depends on whether both the check-in and check-out dates pass
    // compareToCalendar against today's date as formatted by DateUtil.dateFormat.
    if (orderStatus == 3 || orderStatus == 4) {
      String currentDate = DateUtil.dateFormat(new Date());
      switch (status) {
        case 3:
          // When both dates pass the comparison, the row gets a fixed label in the checkout color
          // and no checkbox; otherwise it gets the check-in label with a visible checkbox.
          if (DateUtil.compareToCalendar(subOrderBean.getCheckInAt(), currentDate, DateUtil.DATE_FORMAT)
              && DateUtil.compareToCalendar(subOrderBean.getCheckOutAt(), currentDate, DateUtil.DATE_FORMAT)) {
            holder.orderStatusText.setText("不可退");
            holder.orderStatusText.setBackgroundColor(
                context.getResources().getColor(R.color.bg_checkout_color));
            holder.checkBox.setVisibility(View.GONE);
          } else {
            holder.orderStatusText.setText("已住");
            holder.orderStatusText.setBackgroundColor(context.getResources().getColor(R.color.bg_checkin_color));
            holder.checkBox.setVisibility(View.VISIBLE);
          }
          break;
        case 4: 
          // Status 4: a checked bean repeats the status-3 date test, and an unchecked one shows
          // the check-out label with its color and no checkbox.
          if (subOrderBean.isChecked()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            if (DateUtil.compareToCalendar(subOrderBean.getCheckInAt(), currentDate, DateUtil.DATE_FORMAT)
                && DateUtil.compareToCalendar(subOrderBean.getCheckOutAt(), currentDate, DateUtil.DATE_FORMAT)) {
              holder.orderStatusText.setText("不可退");
              holder.orderStatusText.setBackgroundColor(
                  context.getResources().getColor(R.color.bg_checkout_color));
              holder.checkBox.setVisibility(View.GONE);
            } else {
              holder.orderStatusText.setText("已住");
              holder.orderStatusText.setBackgroundColor(context.getResources().getColor(R.color.bg_checkin_color));
              holder.checkBox.setVisibility(View.VISIBLE);

            }
          } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.orderStatusText.setText(context.getString(R.string.check_out));
            holder.orderStatusText.setBackgroundColor(context.getResources().getColor(R.color.bg_checkout_color));
          }
          break;
      }
    }
    
    holder.checkInDate.setText(subOrderBean.getCheckInAt());
    
    // daysBetween works on the stored date strings; the check-in date above is shown exactly as
    // stored.
    int nights = DateUtil.daysBetween(subOrderBean.getCheckInAt(), subOrderBean.getCheckOutAt());
    
    // With aheadFlag set and the bean checked, a count of -1 is clamped to 0, and 0 shows a fixed
    // label instead of a number.
    if (aheadFlag && subOrderBean.isChecked()) {
      if(nights < 0){
        nights = 0;
      }

      if (nights == 0) {
        holder.checkNum.setText("实住半天");
      } else {
        String currentDate = DateUtil.dateFormat(new Date());
        // A positive count uses the night string when both dates pass the comparison against
        // today, and the practical_night string otherwise.
        if (DateUtil.compareToCalendar(subOrderBean.getCheckInAt(), currentDate, DateUtil.DATE_FORMAT)
            && DateUtil.compareToCalendar(subOrderBean.getCheckOutAt(), currentDate, DateUtil.DATE_FORMAT)) {
          holder.checkNum.setText(context.getResources().getString(R.string.night, nights));
        } else {
          holder.checkNum.setText(context.getResources().getString(R.string.practical_night, nights));
        }
       
      }

    } else {
      // All other rows show the raw count with the night string, unclamped.
      holder.checkNum.setText(context.getResources().getString(R.string.night, nights));
    }
    
    holder.roomPrice.setText(context.getResources().getString(R.string.money, 
        subOrderBean.getRoomPrice()));
    

    // A new listener is created on each bind, so the captured position and holder match the data
    // now in this recycled row.
    holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, position, holder));
  }


  @Override
  public CheckInOutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Each holder gets a reference to this adapter.
    return new CheckInOutViewHolder(this, 
        LayoutInflater.from(context).inflate(R.layout.check_in_out_item, parent, false));
  }
  
  /**
   * Replaces the list and rebuilds checkMap from the new beans before notifying, so every position
   * gets an entry from the new data.
   */
  public void setData (ArrayList<SubOrderBean> data) {
    this.subOrderBeans = data;
    // Clearing first drops keys past the new size; shrinking from five rows to three removes "3"
    // and "4".
    checkMap.clear();
    for (int i = 0; i < subOrderBeans.size(); i++){
      if (subOrderBeans.get(i).isChecked())
        checkMap.put(i + "", 1);
      else
        checkMap.put(i + "", 0);
    }
    notifyDataSetChanged();
  }
}
