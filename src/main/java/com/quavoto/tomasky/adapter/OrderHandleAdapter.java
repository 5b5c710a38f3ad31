package com.quavoto.tomasky.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.BookRoomInfoBean;
import com.quavoto.tomasky.bean.ReceiveOmsOrderBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.JsonBodyRequest;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.BookValidRoomInfoEntity;
import com.quavoto.tomasky.helper.SessionStore;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The channel orders waiting to be handled: each row accepts its order by assigning rooms
 * (BookValidRoomsListener and its dialogs) or refuses it with a reason (RefuseClickListener);
 * both are sent through HANDLE_OMS_ORDER.
 */
public class OrderHandleAdapter extends RecyclerView.Adapter {

    final FragmentActivity activity;
    final Context context;
    private ArrayList<ReceiveOmsOrderBean> receiveOrders;

    // the booking being edited: one slot per room of the order
    ArrayList<BookRoomInfoBean> bookRoomInfos;
    List<Integer> roomIds;
    // the room type chosen in the room dialog, its room names, and the names of all types
    BookValidRoomInfoEntity.BookValidRoomInfosBean validRoomInfo;
    String[] roomNames;
    String[] roomNameList;

    // the refusal reason; -1 = none chosen
    String reason;
    int reasonIndex = -1;

    public OrderHandleAdapter(FragmentActivity activity, ArrayList<ReceiveOmsOrderBean> receiveOrders) {
        this.activity = activity;
        this.context = activity;
        this.receiveOrders = receiveOrders;
    }

    public void setReceiveOrders(ArrayList<ReceiveOmsOrderBean> receiveOrders) {
        this.receiveOrders = receiveOrders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return receiveOrders == null ? 0 : receiveOrders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder2(this, LayoutInflater.from(context).inflate(R.layout.order_handle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderViewHolder2 holder = (OrderViewHolder2) viewHolder;
        final ReceiveOmsOrderBean order = receiveOrders.get(position);
        holder.clienteleNameText.setText(order.getContactUser());
        holder.planInDateText.setText(order.getCheckInAt() + " ~ " + order.getCheckOutAt());
        holder.orderContactText.setText(order.getContactPhone());
        holder.orderOptText.setText(order.getTitle());
        holder.roomNameText.setText(order.getRoomTypeName() + " [" + order.getRoomTypeNum() + "间]");
        holder.orderStatusText.setText(order.getChannelName());
        holder.orderPriceText.setText(context.getString(R.string.money, order.getTotalAmount()));
        holder.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadValidRooms(order);
            }
        });
        holder.secondaryButton.setOnClickListener(new RefuseClickListener(this, order));
    }

    /**
     * Asks for the rooms free on the order's dates among the rooms the channel order names; the
     * booking dialog opens with the reply.
     */
    void loadValidRooms(ReceiveOmsOrderBean order) {
        String url = Constants.GET_ALIVE_ROOM + "/" + order.getOrders().get(0).getRoomIds() + "/"
                + order.getCheckInAt() + "/" + order.getCheckOutAt() + "?" + SessionStore.getQueryString(context);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new BookValidRoomsListener(this, order), new RoomAssignErrorListener(this));
        TomatoApplication.volleyRequestQueue.add(request);
    }

    /**
     * Accepts the order on the rooms of roomIds.
     */
    void submitBooking(ReceiveOmsOrderBean order) {
        StringBuilder ids = new StringBuilder();
        for (Integer id : roomIds) {
            ids.append(ids.length() > 0 ? "," : "").append(id);
        }
        Map<String, String> params = SessionStore.getHeaders(context);
        params.put("id", order.getId());
        params.put("operate", "1");
        params.put("roomIds", ids.toString());
        TomatoApplication.volleyRequestQueue.add(new JsonBodyRequest(Request.Method.POST, Constants.HANDLE_OMS_ORDER,
                new JSONObject(params), new RoomAssignResponseListener(this), new RoomAssignErrorListener(this)));
    }

    /**
     * Refuses the order with the chosen reason; on success the row leaves the list.
     */
    void refuseOrder(final ReceiveOmsOrderBean order) {
        Map<String, String> params = SessionStore.getHeaders(context);
        params.put("id", order.getId());
        params.put("operate", "2");
        params.put("reason", reason);
        TomatoApplication.volleyRequestQueue.add(new JsonBodyRequest(Request.Method.POST, Constants.HANDLE_OMS_ORDER,
                new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optInt("status") == 200) {
                    receiveOrders.remove(order);
                    notifyDataSetChanged();
                    PromptManager.showToast(activity, "已拒单");
                } else {
                    PromptManager.showToast(activity, response.optString("message"));
                }
            }
        }, new RoomAssignErrorListener(this)));
    }
}
