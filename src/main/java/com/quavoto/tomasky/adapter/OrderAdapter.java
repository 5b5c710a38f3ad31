/*
 * Shows orders in a RecyclerView. bindOrderItem turns each OrderBean into a status badge, a source
 * name, a contact name, one chosen date and a one-line summary of its first sub-order. The date
 * shown depends on the dateType fixed at construction. That date is compared as text with today's
 * and tomorrow's dates, which are computed once in the constructor. OrderViewHolder reads
 * clickListener when a row is tapped, and setOrderList swaps the data and redraws every row.
 */
package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.OrderBean;
import com.quavoto.tomasky.bean.SubOrderBean;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemClickListener;
import com.quavoto.tomasky.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class OrderAdapter extends RecyclerView.Adapter {
    /**
     * Set through setOnItemClickListener and read by OrderViewHolder at tap time; while null, taps
     * do nothing.
     */
    OnRecyclerViewItemClickListener clickListener = null;
    private Context context;
    private ArrayList<OrderBean> orderList;
    // which date is shown: 0 check-in, 1 check-out, 3 and 4 creation date
    private int dateType = 0;
    /**
     * Both texts are computed once in the constructor, so the today and tomorrow labels compare
     * against the day the adapter was created.
     */
    private String todayText;
    private String tomorrowText;

    public OrderAdapter(Context context, ArrayList<OrderBean> orderList, int dateType) {
        this.context = context;
        this.orderList = orderList;
        this.dateType = dateType;
        todayText = DateUtil.dateFormat(new Date());
        // One day after todayText, built through DateUtil, so it has the same format as todayText
        // and the order dates it is compared with.
        tomorrowText = DateUtil.addDate(todayText, 1L);
    }

    public OrderViewHolder inflateViewHolder(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.order_item, parent, false);
        OrderViewHolder holder = new OrderViewHolder(this, view);
        return holder;
    }

    /**
     * Every view is written in every branch because holders are recycled; a branch that skipped a
     * view would leave the previous order's text there.
     */
    public void bindOrderItem(OrderViewHolder holder, int position) {
        OrderBean orderBean = orderList.get(position);
        int orderStatus = orderBean.getOrderStatus();
        // Statuses 1 and 2 show 订 on the book colour; 3 and 4 show 住 on the check-in colour; 5
        // shows 退 on the check-out colour; any other value shows 取 on the check-out colour.
        switch (orderStatus) {
            case 1:
                holder.statusView.setText("订");
                holder.statusView.setBackgroundColor(context.getResources().getColor(R.color.bg_book_color));
                break;
            case 2:
                holder.statusView.setText("订");
                holder.statusView.setBackgroundColor(context.getResources().getColor(R.color.bg_book_color));
                break;
            case 3:
                holder.statusView.setText("住");
                holder.statusView.setBackgroundColor(context.getResources().getColor(R.color.bg_checkin_color));
                break;
            case 4:
                holder.statusView.setText("住");
                holder.statusView.setBackgroundColor(context.getResources().getColor(R.color.bg_checkin_color));
                break;
            case 5:
                holder.statusView.setText("退");
                holder.statusView.setBackgroundColor(context.getResources().getColor(R.color.bg_checkout_color));
                break;
            default:
                holder.statusView.setText("取");
                holder.statusView.setBackgroundColor(context.getResources().getColor(R.color.bg_checkout_color));
                break;

        }
        // A missing source clears the text so that a recycled row does not keep the previous
        // order's source.
        if (orderBean.getCustomerFrom()!=null){
            holder.sourceView.setText(orderBean.getCustomerFrom().getName());
        } else {
            holder.sourceView.setText("");
        }
        // The literal strings "null" and "<null>" are treated like a missing contact, so neither
        // is shown as a name.
        if (orderBean.getContactUser() != null && !orderBean.getContactUser().equals("null")&&!orderBean.getContactUser().equals("<null>")) {
            holder.nameView.setText(orderBean.getContactUser());
        } else {
            holder.nameView.setText("");
        }

        // Dates are matched by plain string equality, so check-in dates must use exactly the
        // format of DateUtil.dateFormat. Today shows in red, tomorrow in grey, and any other date
        // as its own text in grey.
        if (dateType == 0) {
            if (orderBean.getCheckInAt().equals(todayText)) {
                holder.dateView.setText(context.getResources().getString(R.string.today));
                holder.dateView.setTextColor(context.getResources().getColor(R.color.red));
            } else if (orderBean.getCheckInAt().equals(tomorrowText)) {
                holder.dateView.setText(context.getResources().getString(R.string.tomorrow));
                holder.dateView.setTextColor(context.getResources().getColor(R.color.text_grey));
            } else {
                holder.dateView.setText(orderBean.getCheckInAt());
                holder.dateView.setTextColor(context.getResources().getColor(R.color.text_grey));
            }
        }
        // Same as the check-in case, but with the check-out date.
        if (dateType == 1) {
            if (orderBean.getCheckOutAt().equals(todayText)) {
                holder.dateView.setText(context.getResources().getString(R.string.today));
                holder.dateView.setTextColor(context.getResources().getColor(R.color.red));
            } else if (orderBean.getCheckOutAt().equals(tomorrowText)) {
                holder.dateView.setText(context.getResources().getString(R.string.tomorrow));
                holder.dateView.setTextColor(context.getResources().getColor(R.color.text_grey));
            } else {
                holder.dateView.setText(orderBean.getCheckOutAt());
                holder.dateView.setTextColor(context.getResources().getColor(R.color.text_grey));
            }
        }

        // Creation dates only get a today label; unlike check-in and check-out, there is no
        // tomorrow case.
        if (dateType == 3) {
            if (orderBean.getCreatedAt().equals(todayText)) {
                holder.dateView.setText(context.getResources().getString(R.string.today));
                holder.dateView.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holder.dateView.setText(orderBean.getCreatedAt());
                holder.dateView.setTextColor(context.getResources().getColor(R.color.text_grey));
            }
        }

        // Handled the same way as dateType 3. Any other dateType leaves dateView as it was before
        // this bind.
        if (dateType == 4) {
            if (orderBean.getCreatedAt().equals(todayText)) {
                holder.dateView.setText(context.getResources().getString(R.string.today));
                holder.dateView.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holder.dateView.setText(orderBean.getCreatedAt());
                holder.dateView.setTextColor(context.getResources().getColor(R.color.text_grey));
            }
        }
        // Only the first sub-order supplies the room type and dates, so the list must hold at
        // least one entry; get(0) throws on an empty list.
        ArrayList<SubOrderBean> subOrderList = orderBean.getSubOrders();
        StringBuffer detailText = new StringBuffer();
        // The room type name is left out when the room or its type is null, and the text then
        // starts with the room count.
        if(subOrderList.get(0).getRoom()!=null&&subOrderList.get(0).getRoom().getRoomType()!=null){
            detailText.append(subOrderList.get(0).getRoom().getRoomType().getName()).append("    ");
        }
        // The size counts sub-orders as rooms; two sub-orders give "[2间]".
        detailText.append("["+subOrderList.size()+"间]").append("    ");

        // substring(5, 10) keeps characters 5 to 9. For a yyyy-MM-dd value that is MM-dd, so both
        // dates must be at least 10 characters long. The result reads like "MM-dd入住~MM-dd退房".
        detailText.append(subOrderList.get(0).getCheckInAt().substring(5, 10)+"入住").append("~").append(subOrderList.get(0).getCheckOutAt().substring(5,10)+"退房");
        holder.detailView.setText(detailText.toString());
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws all rows.
     */
    public void setOrderList(ArrayList<OrderBean> orderList) {
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return orderList == null ? 0 : orderList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrderItem((OrderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
