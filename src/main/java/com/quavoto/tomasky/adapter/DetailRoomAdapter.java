/*
 * Binds a list of sub-orders to RecyclerView rows showing room number and type, a status badge,
 * check-in and check-out text and price. onCreateViewHolder inflates detail_item_room into a
 * DetailRoomViewHolder, and onBindViewHolder fills it from the order at that position. setOrders
 * swaps the whole list and refreshes every row, and a null list counts as zero rows.
 */
package com.quavoto.tomasky.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.SubOrderBean;
import com.quavoto.tomasky.comm.Constants;

import java.util.ArrayList;

public class DetailRoomAdapter extends RecyclerView.Adapter<DetailRoomViewHolder> {

    private Context context;
    private ArrayList<SubOrderBean> orders;

    public DetailRoomAdapter(Context context, ArrayList<SubOrderBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public DetailRoomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DetailRoomViewHolder(this, LayoutInflater.from(context).inflate(R.layout.detail_item_room, viewGroup, false));
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(DetailRoomViewHolder holder, int i) {
        SubOrderBean bean = orders.get(i);
        // The room type name is added only when a type is present; a room "101" of type "Twin"
        // shows "101(Twin)", one with no type shows "101".
        if(bean.getRoom().getRoomType() != null) {
            holder.roomNameText.setText(bean.getRoom().getRoomNo() + "(" + bean.getRoom().getRoomType().getName() + ")");
        } else {
            holder.roomNameText.setText(String.valueOf(bean.getRoom().getRoomNo()));
        }
        // Status 2 is booked, 3 is checked in and 4 is checked out. Any other value clears the
        // text and background here.
        switch (bean.getStatus()) {
            case Constants.SUB_BOOK_ORDER: //预订
                holder.statusText.setText(context.getString(R.string.book));
                holder.statusText.setBackgroundColor(context.getResources().getColor(R.color.bg_book_color));
                break;
            case Constants.SUB_CHECK_IN_ORDER: //入住
                holder.statusText.setText(context.getString(R.string.check_in));
                holder.statusText.setBackgroundColor(context.getResources().getColor(R.color.bg_checkin_color));
                break;
            case Constants.SUB_CHECK_OUT_ORDER: //退房
                holder.statusText.setText(context.getString(R.string.check_out));
                holder.statusText.setBackgroundColor(context.getResources().getColor(R.color.bg_checkout_color));
                break;
            // Setting both text and background here matters because a recycled holder still shows
            // the badge of the order it last held.
            default:
                holder.statusText.setText("");
                holder.statusText.setBackgroundColor(Color.TRANSPARENT);
                break;
        }
        // Check-in, check-out and price values go into their format strings whole, with no
        // trimming.
        holder.checkInText.setText(context.getResources().getString(R.string.check_in_date_string, bean.getCheckInAt()));
        holder.checkOutText.setText(context.getResources().getString(R.string.check_out_date_string, bean.getCheckOutAt()));
        holder.priceText.setText(context.getResources().getString(R.string.money,bean.getRoomPrice()));
    }

    public void setOrders(ArrayList<SubOrderBean> orders) {
        this.orders = orders;
        // Rebinds all rows, since the adapter does not know which orders changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields 0, so the list can be set before data arrives.
        int count = 0;
        if(orders != null) {
            count = orders.size();
        }
        return count;
    }
}
