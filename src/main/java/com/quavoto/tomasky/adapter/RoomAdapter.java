/*
 * Lists the rooms of an order, each row showing the room label, the check-in and check-out month
 * and day, the number of nights and the room price. onCreateViewHolder inflates deal_room_item
 * into a RoomViewHolder3, which sends taps and long presses to the two listener fields set here.
 * Both setters ignore null, and setOrders swaps the list and refreshes every row.
 */
package com.quavoto.tomasky.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.InnRoomBean;
import com.quavoto.tomasky.bean.SubOrderBean;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemClickListener;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemLongClickListener;
import com.quavoto.tomasky.utils.DateUtil;

import java.util.ArrayList;

public class RoomAdapter extends RecyclerView.Adapter<RoomViewHolder3> {
    private ArrayList<SubOrderBean> orders;
    private Context context;
    OnRecyclerViewItemClickListener itemClickListener = null;
    OnRecyclerViewItemLongClickListener itemLongClickListener = null;

    public RoomAdapter(Context context, ArrayList<SubOrderBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public RoomViewHolder3 onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RoomViewHolder3(this, LayoutInflater.from(context).inflate(R.layout.deal_room_item, viewGroup, false));
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(RoomViewHolder3 roomViewHolder, int i) {
        SubOrderBean order = orders.get(i);
        InnRoomBean room = order.getRoom();
        if(room.getRoomType() != null) {
            // A room with a type shows "101 (Twin)" with a space, and one without a type shows
            // just the number.
            roomViewHolder.roomNoText.setText(room.getRoomNo() + " (" + room.getRoomType().getName() + ")");
        } else {
            roomViewHolder.roomNoText.setText(String.valueOf(room.getRoomNo()));
        }
        roomViewHolder.checkInText
                .setText(context.getResources().getString(R.string.check_in_date_string, order.getCheckInAt().substring(5, 10)));
        roomViewHolder.checkOutText
                .setText(context.getResources().getString(R.string.check_out_date_string, order.getCheckOutAt().substring(5, 10)));
        // Nights come from the full check-in and check-out strings, not from the trimmed text.
        int nights = DateUtil.daysBetween(order.getCheckInAt(), order.getCheckOutAt());
        roomViewHolder.nightsText.setText(context.getResources().getString(R.string.night, nights));
        roomViewHolder.priceText.setText(context.getResources().getString(R.string.money, order.getRoomPrice()));
    }

    public void setItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        if(itemClickListener != null) {
            this.itemClickListener = itemClickListener;
        }
    }

    public void setItemLongClickListener(OnRecyclerViewItemLongClickListener itemLongClickListener) {
        if(itemLongClickListener!=null) {
            this.itemLongClickListener = itemLongClickListener;
        }
    }

    /**
     * Replaces the list and rebinds all rows; a null list shows nothing.
     */
    public void setOrders(ArrayList<SubOrderBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if(orders != null) {
            count = orders.size();
        }
        return count;
    }
}
