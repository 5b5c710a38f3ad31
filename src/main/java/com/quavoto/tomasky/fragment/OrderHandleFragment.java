/*
 * Shows a pull-to-refresh list of orders fetched from the server. getOrderList queues a GET
 * request on the shared Volley queue each time the fragment resumes or the user swipes.
 * ResponseListener parses the JSON reply, keeps only the orders that need confirmation or are not
 * auto-booked, and posts a message. MyHandler then hands the kept list to the adapter or shows a
 * toast, and stops the spinner. The views and the handler are made in onCreateView before onResume
 * sends the first request, so they are set by the time a reply is handled.
 */
package com.quavoto.tomasky.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.OrderHandleAdapter;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.bean.ReceiveOmsOrderBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.OmsOrderEntity;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.ArrayList;

public class OrderHandleFragment extends Fragment {

    Context context;
    /**
     * Order list from the last reply with status 200, replaced on each such reply; it is null when
     * that reply carried no orders.
     */
    ArrayList<ReceiveOmsOrderBean> mReceiveOmsOrderBeanArrayList;
    /**
     * Filtered subset shown by the adapter. The same list object is cleared and refilled on every
     * successful reply and passed to the adapter each time.
     */
    ArrayList<ReceiveOmsOrderBean> mReceiveOmsOrderBeanArrayListNoNeedConfirm;
    SwipeRefreshLayout swipeRefresh;
    OrderHandleAdapter adapter;
    MyHandler handler;
    private static final int GET_ORDER_SUCCESS = 12;
    private static final int GET_ORDER_FAIL = 13;
    private static final int NETWORK_FAILURE = 14;

    /**
     * Returns a new fragment with no arguments; all its content comes from the server once it
     * resumes.
     */
    public static OrderHandleFragment newInstance() {
        OrderHandleFragment fragment = new OrderHandleFragment();
        return fragment;
    }

    public OrderHandleFragment() {
    }

    private RecyclerView orderList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView and never reassigned, so it is not null when a
        // reply is filtered and it outlives view recreation.
        mReceiveOmsOrderBeanArrayListNoNeedConfirm = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_plan_in, container, false);
        context = getActivity();
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(context.getResources().getColor(R.color.red));
        swipeRefresh.setOnRefreshListener(new RefreshListener());
        swipeRefresh.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        // The spinner starts on so the first load shows progress. A successful or failed load
        // turns it off.
        swipeRefresh.setRefreshing(true);

        orderList = (RecyclerView) rootView.findViewById(R.id.order_list);
        /**
         * 新建线性(listView)展示管理器
         */
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //垂直方向

        orderList.setLayoutManager(mLayoutManager);


        // Constructed with null orders; the list arrives through setReceiveOrders after the first
        // successful reply.
        adapter = new OrderHandleAdapter(getActivity(), null);
        orderList.setAdapter(adapter);

        // Created on the UI thread inside onCreateView, so its messages run on the main looper,
        // where the adapter and the spinner may be touched.
        handler = new MyHandler();

        return rootView;
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so returning from another screen shows the current orders.
        getOrderList();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // A swipe starts another request; MyHandler turns off the spinner that the gesture
            // started.
            getOrderList();
        }
    }

    class ResponseListener implements Response.Listener<String> {

        @Override
        public void onResponse(String response) {
            // An empty body sends no message, and a status other than 200 sends a failure
            // message. Either way the adapter keeps its current orders.
            if (!StringUtil.isNullOrEmpty(response)) {
                OmsOrderEntity omsOrderEntity = JSON.parseObject(response, OmsOrderEntity.class);
                if (omsOrderEntity.getStatus() == 200) {
                    mReceiveOmsOrderBeanArrayList = omsOrderEntity.getReceiveOmsOrders();
                    // Cleared on every reply, so an empty list clears the screen too.
                    mReceiveOmsOrderBeanArrayListNoNeedConfirm.clear();
                    if (mReceiveOmsOrderBeanArrayList != null && mReceiveOmsOrderBeanArrayList.size() > 0) {
                        for (int i = 0; i < mReceiveOmsOrderBeanArrayList.size(); i++) {
                            // Keeps an order if it needs confirmation or is not auto-booked.
                            // Example: A needs confirmation, B is not auto-booked, C is
                            // auto-booked and needs no confirmation; A and B are kept and C is
                            // dropped.
                            if (mReceiveOmsOrderBeanArrayList.get(i).isNeedConfirm() || !mReceiveOmsOrderBeanArrayList.get(i).isAutoBook()) {
                                mReceiveOmsOrderBeanArrayListNoNeedConfirm.add(mReceiveOmsOrderBeanArrayList.get(i));
                            }
                        }
                    }

                    // Posted even when nothing was kept, so the adapter then shows an empty list.
                    handler.sendEmptyMessage(GET_ORDER_SUCCESS);
                } else {
                    handler.sendEmptyMessage(GET_ORDER_FAIL);
                }
            }
        }
    }

    class ErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Transport and server errors both end here and get the same failure toast as a reply
            // whose status is not 200.
            handler.sendEmptyMessage(GET_ORDER_FAIL);
        }
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_ORDER_SUCCESS:
                    adapter.setReceiveOrders(mReceiveOmsOrderBeanArrayListNoNeedConfirm);
                    swipeRefresh.setRefreshing(false);
                    break;
                case GET_ORDER_FAIL:
                    PromptManager.showToast(context, "获取数据失败...");
                    swipeRefresh.setRefreshing(false);
                    break;
                // This code shows its own toast and, unlike the other two, leaves the spinner as
                // it is.
                case NETWORK_FAILURE:
                    PromptManager.showToast(context, "连接服务器失败...");
                    break;
                default:
                    break;
            }
        }

    }

    final void getOrderList() {
        // The session query string supplies the request parameters and is appended after "?"
        // unchanged.
        String params = SessionStore.getQueryString(context);
        String url = Constants.GET_ORDER_LIST + "?" + params;
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener(), new ErrorListener());
        // The request is only queued here; its reply comes back through ResponseListener or
        // ErrorListener. If two requests overlap, each successful reply clears and refills the
        // shown list.
        TomatoApplication.volleyRequestQueue.add(request);
    }
}
