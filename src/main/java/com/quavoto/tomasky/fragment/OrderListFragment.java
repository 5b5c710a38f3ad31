/*
 * Base class for the order tabs. Each subclass passes its dateType to the constructor. onResume
 * and pull-to-refresh both call getOrderList, which GETs QUERY_ORDER for today's date, replaces
 * orders with the parsed list and gives that same list to the adapter. A tapped row indexes orders
 * by adapter position and opens OrderDetailActivity.
 */
package com.quavoto.tomasky.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.activity.OrderDetailActivity;
import com.quavoto.tomasky.adapter.OrderAdapter;
import com.quavoto.tomasky.bean.OrderBean;
import com.quavoto.tomasky.bean.RoomStatusBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemClickListener;
import com.quavoto.tomasky.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * One order tab of InnOrderActivity: the inn's orders of one kind (QUERY_ORDER with queryType =
 * the OrderAdapter date type: 0 to check in, 1 to check out, 3 made today, 4 all), pull to
 * refresh and on every resume, and a row opens the order's detail.
 */
abstract class OrderListFragment extends Fragment {

    /**
     * Fixed per subclass; it is both the queryType sent to the server and the display mode given
     * to OrderAdapter.
     */
    private final int dateType;
    Context context;
    SwipeRefreshLayout swipeRefresh;
    OrderAdapter adapter;
    /**
     * The list last passed to the adapter; click positions index into it. It is null until the
     * first status-200 reply.
     */
    ArrayList<OrderBean> orders;

    OrderListFragment(int dateType) {
        this.dateType = dateType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_plan_in, container, false);
        context = getActivity();
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(context.getResources().getColor(R.color.red));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderList();
            }
        });
        RecyclerView orderList = (RecyclerView) rootView.findViewById(R.id.order_list);
        orderList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no list; rows appear once getOrderList succeeds.
        adapter = new OrderAdapter(context, null, dateType);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openOrder(orders.get(position));
            }
        });
        orderList.setAdapter(adapter);
        // The spinner is shown at creation and cleared by either listener of the request that
        // onResume starts.
        swipeRefresh.setRefreshing(true);
        return rootView;
    }

    @Override
    public void onResume() {
        // Reloads every time the tab resumes, including the first time, so onCreateView issues no
        // request of its own.
        getOrderList();
        super.onResume();
    }

    final void getOrderList() {
        String url = Constants.QUERY_ORDER + "?" + SessionStore.getQueryString(context)
                + "&queryType=" + dateType + "&date=" + DateUtil.dateFormat(new Date());
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The spinner stops before parsing, whatever the outcome.
                swipeRefresh.setRefreshing(false);
                JSONObject result = JSON.parseObject(response);
                if (result.getIntValue("status") == 200) {
                    // The parsed orders are copied into a new list that replaces the field, and
                    // the adapter gets that same list, keeping positions aligned.
                    orders = new ArrayList<>(JSON.parseArray(result.getString("orders"), OrderBean.class));
                    adapter.setOrderList(orders);
                } else {
                    // A non-200 status shows the server's message and keeps the previous list.
                    PromptManager.showToast(context, result.getString("message"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefresh.setRefreshing(false);
                PromptManager.showToast(context, "连接服务器失败...");
            }
        });
        TomatoApplication.volleyRequestQueue.add(request);
    }

    private void openOrder(OrderBean order) {
        RoomStatusBean roomStatus = new RoomStatusBean();
        // Only the order id and status are copied into a RoomStatusBean, passed as the
        // serializable "roomStatus" extra.
        roomStatus.setMainId(order.getId());
        roomStatus.setStatus(order.getOrderStatus());
        Bundle data = new Bundle();
        data.putSerializable("roomStatus", roomStatus);
        // The category id comes from the hosting activity's "Category" extra and is resolved
        // through QuizDatabaseHelper.getCategory before the detail screen starts.
        String categoryId = getActivity().getIntent().getStringExtra("Category");
        ActivityCompat.startActivity(getActivity(), OrderDetailActivity.getStartIntent(context,
                QuizDatabaseHelper.getCategory(context, categoryId), data), null);
    }
}
