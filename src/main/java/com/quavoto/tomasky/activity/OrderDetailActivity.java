/*
 * Shows one order's details and lets staff act on it: check-in, check-out, cancel, delete, revoke
 * a check-out, add goods and credit-stay steps. onCreate takes a RoomStatusBean from the start
 * bundle, and populate then applies the category theme and builds the toolbar and views in that
 * order. initView starts getOrder, whose Gson-parsed OrderBean feeds updateUI, which fills the
 * lists, guest, money and reminder fields and adjusts the buttons by order status and customer
 * source. Button actions either open another screen with the order serialized into a Bundle, or
 * send GET requests (delete, repeal) that reload the order on success. A broadcast receiver and
 * the weak-reference MyHandler route submit results to a reload, and onResume reloads again.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.analytics.agent.StatisticsAgent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.DetailRoomAdapter;
import com.quavoto.tomasky.adapter.GoodsSpendAdapter;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.helper.VersionUtil;
import com.quavoto.tomasky.bean.CustomerFromBean;
import com.quavoto.tomasky.bean.FinanceRecordBean;
import com.quavoto.tomasky.bean.GoodsSpendBean;
import com.quavoto.tomasky.bean.OrderBean;
import com.quavoto.tomasky.bean.PersonBean;
import com.quavoto.tomasky.bean.RemindBean;
import com.quavoto.tomasky.bean.RoomStatusBean;
import com.quavoto.tomasky.bean.SpecialPriceBean;
import com.quavoto.tomasky.bean.SubOrderBean;
import com.quavoto.tomasky.bean.WeekPriceBean;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.StringUtil;
import com.quavoto.tomasky.view.CustomLinearLayoutManager;
import com.quavoto.tomasky.view.RadiusBackgroundSpan;
import com.quavoto.tomasky.widget.dialog.SweetAlertDialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends AppCompatActivity {
    /**
     * Key under which the caller's Bundle travels in the start intent: getStartIntent writes it
     * and onCreate reads it back.
     */
    private static final String BUNDLE_TAG = "bundle";
    private static final int GET_ORDER_SUCCESS = 12;
    private static final String TAG = "OrderDetailActivity";
    /**
     * Message codes for MyHandler: SUBMIT_ORDER_SUCCESS reloads the order, SUBMIT_ORDER_FAIL
     * dismisses the dialog field and toasts errMessage, and SUBMIT_ORDER_START is sent first by
     * submitOrder and updateFinance.
     */
    private static final int SUBMIT_ORDER_SUCCESS = 14;
    private static final int SUBMIT_ORDER_FAIL = 15;
    private static final int SUBMIT_ORDER_START = 16;
    /**
     * Page name reported to StatisticsAgent as page start in onResume and page end in onPause.
     */
    private static final String pageName = "订单处理";
    String eventId1 = "checkIn";
    String eventId2 = "checkOut";
    String eventId3 = "cancelOrder";
    String eventId4 = "deleteOrder";
    String eventId5 = "XYZCheckOut";
    String eventId6 = "XYZCheckIn";
    String eventId7 = "XYZChangeFinance";
    String eventId8 = "XYZNotArrivePay";
    String eventId9 = "XYZNotArriveNoPay";
    /**
     * Stays -1 until onResume copies roomStatusBean.getIcon(); the button4 no-show action forwards
     * it under "icon".
     */
    int icon = -1;
    TextView neededPaid;
    TextView paidDeposit;
    TextView orderPaidMoney;
    TextView orderTotalMoney;
    TextView orderCommission;
    TextView orderChannel;
    TextView userOrderId;
    TextView remindContent;
    TextView remindDate;
    TextView userCardId;
    TextView userPhone;
    TextView userName;
    RecyclerView orderGoodList;
    RecyclerView orderRoomList;
    DetailRoomAdapter adapter;
    LinearLayout cardIdLayout;
    LinearLayout orderLayoutRemind;
    Context context;
    Category category;
    Button button1;
    Button button2;
    Button button3;
    Button button4;
    Button button5;
    Button addGoods;
    MyHandler handler;
    /**
     * Null until the first getOrder response arrives, then replaced on every reload; click
     * handlers read whatever copy is current, and the options menu skips its action while it is
     * still null.
     */
    OrderBean orderBean;
    /**
     * Both price lists come from the start bundle and are forwarded unchanged to the check-in/out
     * and deal-with-order screens; missing keys leave them null.
     */
    ArrayList<WeekPriceBean> weekPrices;
    ArrayList<SpecialPriceBean> specialPrices;
    /**
     * Rooms of the current order, taken from orderBean on each load; they feed the room list, the
     * earliest check-in date in updateUI and the subOrders fields in submitOrder.
     */
    ArrayList<SubOrderBean> subOrderBeans;
    /**
     * Text MyHandler toasts on SUBMIT_ORDER_FAIL; deleteOrder, repealCheckoutOrder and
     * successReceiver overwrite it.
     */
    String errMessage = "";
    LinearLayout orderIdLayout;
    /**
     * Forwarded to the check-in/out screen and reset to 0 after a successful delete or repeal; in
     * submitOrder a value of 1 sends isToCharge "2", 2 sends "1", and any other value sends no
     * isToCharge at all.
     */
    int chargeFlag = 0;
    //备注
    TextView xinReminds;
    /**
     * The receiver and MyHandler dismiss this field when it is non-null; the delete and cancel
     * dialogs built in initView are local variables with the same name, not this field.
     */
    SweetAlertDialog dialog;
    /**
     * Set true by initView only for statuses 1 and 2, never reset in this class, and passed to the
     * check-in/out screen as "isOrderIn".
     */
    boolean isOrderIn = false;
    /**
     * Listens for the SUBMIT_SUCCESS action registered in onCreate; on receipt it closes the
     * dialog field, stores the success text and posts SUBMIT_ORDER_SUCCESS so MyHandler reloads
     * the order.
     */
    BroadcastReceiver successReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (dialog != null) {
                dialog.dismiss();
            }
            errMessage = "修改成功";
            // handler is created later in onCreate by populate, but onReceive is delivered on the
            // main thread and so cannot run before onCreate has returned.
            handler.sendEmptyMessage(SUBMIT_ORDER_SUCCESS);
        }
    };
    private Toolbar mToolbar;
    private String mCategoryId;
    /**
     * From the start bundle. Its main id is the order id used for every load and repeal, and its
     * status picks the toolbar title and button labels. Being non-null also marks that
     * successReceiver was registered, which onDestroy relies on.
     */
    private RoomStatusBean roomStatusBean;
    private ArrayList<GoodsSpendBean> goodsSpendBeans;
    private GoodsSpendAdapter goodsAdapter;

    /**
     * Sends a GET to DELETE_URL + id + "/-3?" + the session query string. A response containing an
     * "error" key stores the failure text; any other JSON stores the success text, resets
     * chargeFlag and reloads the order. Neither outcome is toasted here.
     */
    final void deleteOrder(int orderId) {
        String queries = SessionStore.getQueryString(context);
        String url = Constants.DELETE_URL + orderId + "/-3?" + queries;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, response);

                        try {
                            // Only the presence of an "error" key decides the outcome; the rest of
                            // the body is not read.
                            JSONObject loginJson = new JSONObject(response);
                            if (loginJson.has("error")) {
                                errMessage = "删除失败";
                            } else {
                                errMessage = "删除成功";
                                chargeFlag=0;
                                // The reload uses the room status main id, not the orderId
                                // argument, so it refreshes the order this screen was opened for.
                                getOrder(roomStatusBean.getMainId());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        // The request joins the application-wide Volley queue and the listener runs later, so
        // deleteOrder returns before the result is known.
        TomatoApplication.volleyRequestQueue.add(request);
    }

    /**
     * Fetches GET_ORDER + id with the session query. A body with "error" toasts its "message".
     * Otherwise Gson maps the whole body onto OrderBean, the sub-orders are cached, and updateUI
     * redraws. It is called from initView, onResume, after a delete or repeal succeeds, and on
     * SUBMIT_ORDER_SUCCESS.
     */
    private void getOrder(int orderId) {
        String queries = SessionStore.getQueryString(context);
        String url = Constants.GET_ORDER + orderId + "?" + queries;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, response);

                        try {
                            JSONObject loginJson = new JSONObject(response);
                            if (loginJson.has("error")) {
                                // getString throws JSONException when "message" is missing, which
                                // the catch below only prints.
                                Toast.makeText(context, loginJson.getString("message"), Toast.LENGTH_SHORT).show();
                            } else {
                                GsonBuilder gsonb = new GsonBuilder();
                                Gson gson = gsonb.create();
                                Type type = new TypeToken<OrderBean>() {
                                }.getType();

                                // The raw string is parsed a second time here into the bean; the
                                // earlier JSONObject served only for the error check.
                                orderBean = (OrderBean) gson.fromJson(response, type);
                                subOrderBeans = orderBean.getSubOrders();

                                // Runs only after a successful parse, so the screen shows no order
                                // data until the first good response.
                                updateUI();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        TomatoApplication.volleyRequestQueue.add(request);
    }

    /**
     * 启动详情Activity
     */
    public static Intent getStartIntent(Context context, Category category, Bundle data) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(BUNDLE_TAG, data);
        if (category == null) {
            intent.putExtra("Category", "room");
        } else {
            intent.putExtra("Category", category.getId());
        }
        return intent;
    }

    /**
     * Runs from populate after setTheme, so the category theme applies to the inflated layout. It
     * also binds ButterKnife to this activity and creates the handler that the receiver and
     * network callbacks post to.
     */
    private void initLayout() {
        setContentView(R.layout.activity_order_detail);
        context = this;
        ButterKnife.bind(this);
        handler = new MyHandler(this);
    }

    /**
     * The toolbar colour comes from the category theme. The title follows the room status: 1 and 2
     * show the booking title, 3 and 4 the check-in title, 5 the check-out title, and other values
     * keep the layout's title. roomStatusBean must already be set.
     */
    private void initToolbar(Category category) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_activity_detail);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, category.getTheme().getPrimaryColor()));
        switch (roomStatusBean.getStatus()) {
            case 1:
                mToolbar.setTitle(context.getString(R.string.book_order));
                break;
            case 2:
                mToolbar.setTitle(context.getString(R.string.book_order));
                break;
            case 3:
                mToolbar.setTitle(context.getString(R.string.check_in_order));
                break;
            case 4:
                mToolbar.setTitle(context.getString(R.string.check_in_order));
                break;
            case 5:
                mToolbar.setTitle(context.getString(R.string.check_out_order));
                break;
        }
        // Making the toolbar the action bar lets onCreateOptionsMenu inflate menu_order into it
        // and lets the navigation icon behave as back.
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Reads the room status once and labels the buttons from it, creates both adapters with null
     * data, starts the first order load and attaches the click listeners. The listeners keep using
     * this captured status even after later reloads change the order.
     */
    private void initView() {

        int status = roomStatusBean.getStatus();
        switch (status) {
            case 1:
                button1.setText(context.getString(R.string.deal_check_in));
                button2.setText(context.getString(R.string.cancel_book));
                button3.setText(context.getString(R.string.delete_order));
                // Only the two booking statuses mark the order as not yet checked in.
                isOrderIn = true;
                break;
            case 2:
                button1.setText(context.getString(R.string.deal_check_in));
                button2.setVisibility(View.GONE);
                button3.setText(context.getString(R.string.delete_order));
                isOrderIn = true;
                break;
            case 3:
                button1.setText(context.getString(R.string.deal_check_out));
                button2.setVisibility(View.GONE);
                button3.setText(context.getString(R.string.delete_order));
                break;
            case 4:
                button1.setText(context.getString(R.string.deal_check_out));
                button2.setVisibility(View.GONE);
                button3.setText(context.getString(R.string.delete_order));
                break;
            case 5:
                button1.setText(context.getString(R.string.revoke_check_out));
                button2.setVisibility(View.GONE);
                button3.setText(context.getString(R.string.delete_order));
                break;
        }
        // The delete button is hidden for every status, right after it was labeled in the switch
        // above.
        button3.setVisibility(View.GONE);

        // The room list promises RecyclerView that its own size does not depend on the adapter
        // contents.
        orderRoomList.setHasFixedSize(true);
        CustomLinearLayoutManager rlayoutManager = new CustomLinearLayoutManager(context);
        orderRoomList.setLayoutManager(rlayoutManager);
        // Both adapters start with null lists; updateUI fills them when the order arrives.
        adapter = new DetailRoomAdapter(context, null);
        orderRoomList.setAdapter(adapter);

        goodsAdapter = new GoodsSpendAdapter(context, null);
        CustomLinearLayoutManager glayoutManager = new CustomLinearLayoutManager(context);
        orderGoodList.setLayoutManager(glayoutManager);
        orderGoodList.setAdapter(goodsAdapter);

        // First load; all order-specific text and button changes in updateUI wait for this
        // response.
        getOrder(roomStatusBean.getMainId());

        //删除订单
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Statuses above 3 ask for a deletion reason through an EditText in the footer
                // view. Lower statuses show a plain confirmation noting that deleted orders stay
                // viewable under statistics.
                if (roomStatusBean.getStatus() > 3) {
                    SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    // The dialog is shown before its footer is attached at the end of this branch;
                    // the confirm click can only happen once both have run, so R.id.rmk is then
                    // findable.
                    dialog.show();
                    dialog.setCancelable(true);
                    dialog.setTitleText("请输入删除理由");
                    dialog.setWarnUi();
                    dialog.setCancelButton(getResources().getString(R.string.mt_cancel), null);
                    dialog.setConfirmButton("确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            EditText rmk = (EditText) sweetAlertDialog.findViewById(R.id.rmk);
                            // The reason is stored on the bean only; deleteOrder's request carries
                            // just the order id.
                            orderBean.setRmk(rmk.getText().toString());
                            sweetAlertDialog.dismiss();
                            // Needs a loaded order: orderBean and its id are read without a null
                            // check.
                            deleteOrder(orderBean.getId());
                        }
                    });
                    dialog.setFooterView(View.inflate(context, R.layout.layout_remind_order_cancel, null));
                } else {
                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(context.getString(R.string.are_you_sure))
                            .setContentText("删除后可通过统计中\n“已删除”订单查看")
                            .setCancelText(context.getString(R.string.mt_cancel))
                            .setConfirmText(context.getString(R.string.confirm_delete_order))
                            .showCancelButton(true)
                            .setConfirmClickListener(
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                            deleteOrder(orderBean.getId());
                                        }
                                    })
                            .show();
                }
            }
        });

        //取消预订
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // status is the value captured when initView ran. For a booking (status 1), a
                // reason is collected and the order goes to the check-in/out screen as a cancel.
                // For other statuses (button2 shown again by updateUI) the check-out is repealed.
                if (status == 1) {
                    SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    dialog.show();
                    dialog.setCancelable(true);
                    dialog.setTitleText("请输入取消理由");
                    dialog.setWarnUi();
                    dialog.setCancelButton(getResources().getString(R.string.mt_cancel), null);
                    dialog.setConfirmButton("确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            EditText rmk = (EditText) sweetAlertDialog.findViewById(R.id.rmk);
                            orderBean.setRmk(rmk.getText().toString());
                            sweetAlertDialog.dismiss();
                            // The cancel is not sent from here. The marked order and the abolish
                            // flag go to the check-in/out screen, and this screen reloads in
                            // onResume when the user returns.
                            orderBean.setOrderAction(OrderBean.ACTION_CANCEL_ORDER);
                            Bundle data = new Bundle();
                            data.putSerializable("orderBean", orderBean);
                            data.putBoolean(Constants.EXTRA_ABOLISH_BOOK, true);
                            ActivityCompat.startActivity(OrderDetailActivity.this, CheckInOrCheckoutActivity.getStartIntent(OrderDetailActivity.this, category, data), null);
                        }
                    });
                    dialog.setFooterView(View.inflate(context, R.layout.layout_remind_order_cancel, null));
                } else {
                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(context.getString(R.string.are_you_sure))
                            .setContentText(context.getString(R.string.cancel_order_info))
                            .setCancelText(context.getString(R.string.mt_cancel))
                            .setConfirmText(context.getString(R.string.confirm_cancel_book))
                            .showCancelButton(true)
                            .setConfirmClickListener(
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                            // Uses the room status main id, as every other request
                                            // in this class does.
                                            repealCheckoutOrder(roomStatusBean.getMainId());
                                        }
                                    })
                            .show();
                }
            }
        });
        //处理订单
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The bundle carries the current order, both price lists and chargeFlag to the
                // check-in/out screen.
                Bundle data = new Bundle();
                data.putSerializable("orderBean", orderBean);
                data.putSerializable("specialPrices", specialPrices);
                data.putSerializable("weekPrices", weekPrices);
                data.putInt("chargeFlag", chargeFlag);
                // Statuses 1 and 2 open check-in and 3 and 4 check-out on the check-in/out screen;
                // 5 revokes the check-out at once.
                switch (status) {
                    case 1:
                    case 2:
                        data.putInt("action_deal_order", Constants.ACTION_CHECK_IN);
                        break;
                    case 3:
                    case 4:
                        data.putInt("action_deal_order", Constants.ACTION_CHECK_OUT);
                        break;
                    case 5:
                        data.putInt("action_deal_order", Constants.ACTION_CHECK_REVOKE);
                        // Status 5 repeals immediately and returns before any screen is started.
                        repealCheckoutOrder(roomStatusBean.getMainId());
                        return;
                }
                // Tells the destination whether the order started here as a booking (status 1 or
                // 2).
                data.putBoolean("isOrderIn", isOrderIn);
                ActivityCompat.startActivity(OrderDetailActivity.this, CheckInOrCheckoutActivity.getStartIntent(context, category, data), null);
            }
        });
        //点菜
        addGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The goods screen receives only the order; the goods list here refreshes through
                // the onResume reload.
                Bundle data = new Bundle();
                data.putSerializable("orderBean", orderBean);
                ActivityCompat.startActivity(OrderDetailActivity.this, AddGoodsActivity.getStartIntent(context, category, data), null);
            }
        });
    }

    /**
     * A null category id finishes the activity. Otherwise the order of steps matters: the category
     * is looked up, setTheme runs before setContentView, and the status bar colour is set only on
     * Lollipop and later (where setStatusBarColor exists). Then come the layout, the toolbar and
     * the view.
     */
    private void populate(String categoryId) {
        if (categoryId == null) {
            Log.w(TAG, "Didn't find a category. Finishing");
            finish();
            return;
        }

        // The looked-up category is used below without a null check.
        category = QuizDatabaseHelper.getCategory(this, categoryId);

        setTheme(category.getTheme().getStyleId());

        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, category.getTheme().getPrimaryDarkColor()));
        }
        initLayout();

        initToolbar(category);

        initView();
    }

    /**
     * Sends a GET to REPEAL_URL + id + "?" + the session query, adding orderUpdateFrom=-1. The
     * response is handled exactly as in deleteOrder and reuses the same failure and success texts,
     * then resets chargeFlag and reloads on success.
     */
    final void repealCheckoutOrder(int orderId) {
        String queries = SessionStore.getQueryString(context);
        String url = Constants.REPEAL_URL + orderId + "?" + queries + "&orderUpdateFrom=-1";
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, response);

                        try {
                            JSONObject resultJson = new JSONObject(response);
                            if (resultJson.has("error")) {
                                errMessage = "删除失败";
                            } else {
                                errMessage = "删除成功";
                                chargeFlag=0;
                                getOrder(roomStatusBean.getMainId());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        TomatoApplication.volleyRequestQueue.add(request);
    }

    /**
     * Flattens the order into indexed keys such as persons[0].name or
     * subOrders[1].subOrderPrices[0].price, starting from the session map. It posts them as one
     * JSON body to SAVE_ORDER. Success posts SUBMIT_ORDER_SUCCESS, which reloads the order;
     * failure posts SUBMIT_ORDER_FAIL, which toasts whatever errMessage last held.
     */
    final void submitOrder() {
        handler.sendEmptyMessage(SUBMIT_ORDER_START);
        // Entries added to this map end up in the JSON body, not in HTTP headers; the getHeaders
        // override below sends only Accept.
        Map<String, String> headers = SessionStore.getHeaders(context);
        headers.put("orderFrom", "-3");
        // A null commission is sent as "0.0"; a commission of 12.5 becomes "12.5".
        headers.put("commission", (orderBean.getCommission() == null ? 0.0F : orderBean.getCommission().floatValue()) + "");
        CustomerFromBean from = orderBean.getCustomerFrom();
        if (from != null) {
            headers.put("customerFrom.id", from.getId() + "");
        }

        headers.put("debtDepositFlag", orderBean.getDebtDepositFlag() + "");
        if (orderBean.getPenalty() != null) {
            headers.put("penalty", orderBean.getPenalty() + "");
        }
        if (orderBean.getId() != null) {
            headers.put("id", orderBean.getId() + "");
        }

        // chargeFlag 1 and 2 map to opposite isToCharge strings; 0 or any other value leaves the
        // key out.
        if (chargeFlag == 1) {
            headers.put("isToCharge", "2");
        } else if (chargeFlag == 2) {
            headers.put("isToCharge", "1");
        }
        // String concatenation turns a null order number into the text "null" rather than omitting
        // the key.
        headers.put("orderNo", orderBean.getOrderNo() + "");

        headers.put("orderAction", "5");
        headers.put("orderStatus", "0");
        headers.put("icon", "4");

        headers.put("paidAmount", orderBean.getPaidAmount() + "");
        headers.put("paidPayment", orderBean.getPaidPayment() + "");
        headers.put("roomFee", orderBean.getRoomFee() + "");
        headers.put("totalAmount", orderBean.getTotalAmount() + "");

        ArrayList<PersonBean> persons = orderBean.getPersons();
        if (persons != null && persons.size() > 0) {
            // The first person doubles as the contact user and phone, and each person is also sent
            // under its own index.
            headers.put("contactUser", persons.get(0).getName());
            headers.put("contactPhone", persons.get(0).getPhone());
            // Optional person fields (id, discount, grade, unionId) are left out when null; name,
            // phone, cardNo and isPayMan are always written.
            for (int index = 0; index < persons.size(); index++) {
                if (persons.get(index).getId() != null) {
                    headers.put("persons[" + index + "].id", persons.get(index).getId() + "");
                }
                headers.put("persons[" + index + "].name", persons.get(index).getName());
                headers.put("persons[" + index + "].phone", persons.get(index).getPhone());
                headers.put("persons[" + index + "].cardNo", persons.get(index).getCardNo());
                headers.put("persons[" + index + "].isPayMan", persons.get(index).getIsPayMan() + "");

                if (persons.get(index).getDiscountPercent() != null) {
                    headers.put("persons[" + index + "].discountPercent", persons.get(index).getDiscountPercent() + "");
                }
                if (persons.get(index).getGradeName() != null) {
                    headers.put("persons[" + index + "].gradeName", persons.get(index).getGradeName());
                }
                if (persons.get(index).getUnionId() != null) {
                    headers.put("persons[" + index + "].unionId", persons.get(index).getUnionId() + "");
                }
            }
        }

        ArrayList<RemindBean> reminds = orderBean.getReminds();
        if (reminds != null && reminds.size() > 0) {
            for (int index = 0; index < reminds.size(); index++) {
                if (reminds.get(index).getId() != null) {
                    headers.put("reminds[" + index + "].id", reminds.get(index).getId() + "");
                }
                // Each reminder sends content and remindTime, and its id only when one exists.
                headers.put("reminds[" + index + "].content", reminds.get(index).getContent());
                headers.put("reminds[" + index + "].remindTime", reminds.get(index).getRemindTime());
            }

        }

        // uniqueCode is sent only when non-null and non-empty.
        if (orderBean.getUniqueCode() != null && !orderBean.getUniqueCode().equals("")) {
            headers.put("uniqueCode", orderBean.getUniqueCode());
        }
        //房间信息
        for (int index = 0; index < subOrderBeans.size(); index++) {
            if (subOrderBeans.get(index).getId() != null) {
                headers.put("subOrders[" + index + "].id", subOrderBeans.get(index).getId() + "");
            }
            headers.put("subOrders[" + index + "].checkInAt", subOrderBeans.get(index).getCheckInAt());
            headers.put("subOrders[" + index + "].checkOutAt", subOrderBeans.get(index).getCheckOutAt());
            // Every sub-order is sent with status "5", whatever status it held before.
            headers.put("subOrders[" + index + "].status", "5");
            headers.put("subOrders[" + index + "].roomPrice", subOrderBeans.get(index).getRoomPrice() + "");
            if (subOrderBeans.get(index).getRoom() != null) {
                headers.put("subOrders[" + index + "].room.id", subOrderBeans.get(index).getRoom().getId() + "");
                headers.put("subOrders[" + index + "].room.roomNo", subOrderBeans.get(index).getRoom().getRoomNo());
            }

            if (subOrderBeans.get(index).getSubOrderPrices() != null) {
                // Each nightly price gets a nested index; for example, the third price of the
                // first room becomes subOrders[0].subOrderPrices[2].cdate and .price.
                for (int position = 0; position < subOrderBeans.get(index).getSubOrderPrices().size(); position++) {
                    headers.put("subOrders[" + index + "].subOrderPrices[" + position + "].cdate", subOrderBeans.get(index).getSubOrderPrices().get(position).getCdate());
                    headers.put("subOrders[" + index + "].subOrderPrices[" + position + "].price", subOrderBeans.get(index).getSubOrderPrices().get(position).getPrice() + "");
                    if (subOrderBeans.get(index).getSubOrderPrices().get(position).getId() != null) {
                        headers.put("subOrders[" + index + "].subOrderPrices[" + position + "].id", subOrderBeans.get(index).getSubOrderPrices().get(position).getId() + "");
                    }
                }
            }
        }

        // Each finance record sends item and price, plus payChannel.id only when a pay channel is
        // set.
        ArrayList<FinanceRecordBean> recordBeans = orderBean.getFinanceRecords();
        if (recordBeans != null && recordBeans.size() >= 1) {
            for (int index = 0; index < recordBeans.size(); index++) {
                if (recordBeans.get(index).getId() != null) {
                    headers.put("financeRecords[" + index + "].id", recordBeans.get(index).getId() + "");
                }
                headers.put("financeRecords[" + index + "].item", recordBeans.get(index).getItem() + "");
                headers.put("financeRecords[" + index + "].price", recordBeans.get(index).getPrice() + "");
                if (recordBeans.get(index).getPayChannel() != null) {
                    headers.put("financeRecords[" + index + "].payChannel.id", recordBeans.get(index).getPayChannel().getId() + "");
                }
            }
        }

        // JSONObject(Map) copies every entry as a string value, so the body is one flat object,
        // e.g. {"orderNo":"...","subOrders[0].status":"5"}.
        JSONObject params = new JSONObject(headers);

        JsonObjectRequest submitRequest = new JsonObjectRequest(Request.Method.POST,
                Constants.SAVE_ORDER,
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String str = response.toString();
                        Log.d(TAG, str);
                        handler.sendEmptyMessage(SUBMIT_ORDER_SUCCESS);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                handler.sendEmptyMessage(SUBMIT_ORDER_FAIL);
            }
        }) {
            // Replaces the request headers, so the only HTTP header sent is Accept; the session
            // values travel in the body.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> requestHeaders = new HashMap<>();
                requestHeaders.put("Accept", "application/json");
                return requestHeaders;
            }
        };
        TomatoApplication.volleyRequestQueue.add(submitRequest);
    }

    /**
     * An empty price becomes "0" and an empty reason becomes "". The method posts one finance
     * change to UPDATE_FINANCE using fixed item, operateType and payChannel.id values, the current
     * time as recordAt (SDF3 format) and the order's uniqueCode when present. Results take the
     * same handler path as submitOrder.
     */
    final void updateFinance(String price, String rmk) {
        if (StringUtil.isNullOrEmpty(price)) {
            price = "0";
        }
        if (StringUtil.isNullOrEmpty(rmk)) {
            rmk = "";
        }
        handler.sendEmptyMessage(SUBMIT_ORDER_START);
        Map<String, String> headers = SessionStore.getHeaders(context);
        headers.put("orderFrom", "-3");
        if (orderBean.getFinanceRecords() != null && orderBean.getFinanceRecords().size() > 0) {
            // Only the first finance record's id is sent; an order with no records sends no id
            // key.
            headers.put("id", orderBean.getFinanceRecords().get(0).getId() + "");
        }
        headers.put("item", "9");
        headers.put("operateType", "2");
        headers.put("payChannel.id", "7");
        headers.put("price", price);
        headers.put("recordAt", DateUtil.dateFormat(new Date(), DateUtil.SDF3));
        headers.put("rmk", rmk);

        if (orderBean.getUniqueCode() != null && !orderBean.getUniqueCode().equals("")) {
            headers.put("uniqueCode", orderBean.getUniqueCode());
        }
        JSONObject params = new JSONObject(headers);

        JsonObjectRequest submitRequest = new JsonObjectRequest(Request.Method.POST,
                Constants.UPDATE_FINANCE,
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String str = response.toString();
                        Log.d(TAG, str);
                        handler.sendEmptyMessage(SUBMIT_ORDER_SUCCESS);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                handler.sendEmptyMessage(SUBMIT_ORDER_FAIL);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> requestHeaders = new HashMap<>();
                requestHeaders.put("Accept", "application/json");
                return requestHeaders;
            }
        };
        TomatoApplication.volleyRequestQueue.add(submitRequest);
    }

    /**
     * Redraws from the current orderBean and expects it to be non-null. It runs after every load,
     * so its visibility changes build on the state left by initView and by earlier calls.
     */
    final void updateUI() {
        adapter.setOrders(subOrderBeans);
        goodsSpendBeans = orderBean.getGoodSpends();
        // A null or empty goods list does not reach the adapter, which keeps whatever list it held
        // before.
        if (goodsSpendBeans != null && goodsSpendBeans.size() > 0) {
            goodsAdapter.setGoodsList(goodsSpendBeans);
        }
        ArrayList<PersonBean> what = orderBean.getPersons();
        // Only the first person is shown. The card row is hidden when that person has no card
        // number or when the order has no persons.
        if (what != null && what.size() != 0) {
            PersonBean mPersonBean = what.get(0);
            userName.setText(mPersonBean.getName());
            userPhone.setText(mPersonBean.getPhone());

            String cardId = mPersonBean.getCardNo();
            if (cardId == null || cardId.equals("")) {
                cardIdLayout.setVisibility(View.GONE);
            } else {
                userCardId.setText(cardId);
            }
        } else {
            cardIdLayout.setVisibility(View.GONE);
        }

        String orderId = orderBean.getOrderNo();
        if (orderId == null || orderId.equals("")) {
            orderIdLayout.setVisibility(View.GONE);
        } else {
            // The OTA order number is shown instead of the own number when orderFrom is above 0
            // and an OTA number exists; orderFrom 0 shows the own number.
            if (orderBean.getOrderFrom() > 0 && orderBean.getOtaOrderNo() != null) {
                userOrderId.setText(context.getResources().getString(R.string.order_number_value, orderBean.getOtaOrderNo()));
            } else {
                userOrderId.setText(context.getResources().getString(R.string.order_number_value, orderBean.getOrderNo()));
            }
        }
        orderChannel.setText(orderBean.getCustomerFrom() == null ? "" : orderBean.getCustomerFrom().getName());
        orderCommission.setText("佣金:" + orderBean.getCommission());

        orderTotalMoney.setText(orderBean.getTotalAmount() + "");
        orderPaidMoney.setText(orderBean.getPaidAmount() + "");
        paidDeposit.setText(orderBean.getPaidPayment() + "");
        // Amount still due is total minus paid; for example, a total of 500 with 300 paid shows
        // 200, in the getters' numeric format.
        neededPaid.setText((orderBean.getTotalAmount() - orderBean.getPaidAmount()) + "");

        // Only the first reminder is shown; with none, the reminder block is hidden.
        ArrayList<RemindBean> remindes = orderBean.getReminds();
        if (remindes == null || remindes.size() == 0) {
            orderLayoutRemind.setVisibility(View.GONE);
        } else {
            if (remindes.get(0).getRemindTime() == null) {
                remindDate.setText("");
            } else {
                remindDate.setText(context.getResources().getString(R.string.remind_date, remindes.get(0).getRemindTime()));
            }
            remindContent.setText(context.getResources().getString(R.string.remind_content, remindes.get(0).getContent()));
        }
        String nowDate = DateUtil.dateFormat(new Date());
        boolean isTodayIn = false;
        ArrayList<String> subInDates = new ArrayList<>();
        ArrayList<String> subOutDates = new ArrayList<>();
        if (subOrderBeans != null && subOrderBeans.size() > 0) {
            for (int index = 0; index < subOrderBeans.size(); index++) {
                SubOrderBean subBean = subOrderBeans.get(index);
                subInDates.add(subBean.getCheckInAt());
                subOutDates.add(subBean.getCheckOutAt());
            }
            // Sorting the date strings puts the earliest check-in first when all strings share one
            // fixed-width format such as yyyy-MM-dd; that earliest date is compared with today.
            Collections.sort(subInDates);
            Collections.sort(subOutDates);
            isTodayIn = DateUtil.compareToCalendar(subInDates.get(0), nowDate, DateUtil.DATE_FORMAT);
        }

        // Only order statuses 1 and 2 can hide button1 through this check.
        switch (orderBean.getOrderStatus()) {
            case 1:
            case 2:
                //按最早入住日期与当天的比较决定是否隐藏办理按钮
                if (isTodayIn) {
                    button1.setVisibility(View.GONE);
                }
                break;
        }

        //这些渠道的订单显示未到按钮
        if (orderBean.getCustomerFrom() != null && (orderBean.getCustomerFrom().getOtaId() == 3
                || orderBean.getCustomerFrom().getOtaId() == 108 || orderBean.getCustomerFrom().getOtaId() == 107)) {
            // Makes button2 visible again even when initView hid it; its click behaviour is still
            // the listener set in initView.
            button2.setVisibility(View.VISIBLE);
            button2.setText("未到NoShow");
        }

        // This check runs after the no-show rule, so for this source the button stays hidden.
        if (orderBean.getCustomerFrom() != null && orderBean.getCustomerFrom().getOtaId() == 102) {
            //该渠道的订单隐藏取消按钮
            button2.setVisibility(View.GONE);
        }

        //处理信誉订单的备注信息
        if (orderBean.getCustomerFrom() != null && orderBean.getCustomerFrom().getId() == 8) {
            xinReminds.setVisibility(View.VISIBLE);

            RadiusBackgroundSpan span = new RadiusBackgroundSpan(getResources().getColor(R.color.top_red_bg), 8, getResources().getColor(R.color.white));
            // The span covers characters 0 to 8, so the layout's note text must be at least 8
            // characters long. Rebuilding from getText().toString() drops any earlier span, so
            // reloads do not stack them.
            SpannableString redString = new SpannableString(xinReminds.getText().toString());
            redString.setSpan(span, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            xinReminds.setText(redString);
            button3.setVisibility(View.GONE);
            button2.setVisibility(View.GONE);
            // For statuses 1 and 2, important 1 enables the no-show request and important 0 shows
            // it as under review and disabled. Any other value shows button4 with its current
            // label.
            if (orderBean.getOrderStatus() == 1 || orderBean.getOrderStatus() == 2) {
                button4.setVisibility(View.VISIBLE);
                if (orderBean.getImportant() == 1) {
                    button4.setVisibility(View.VISIBLE);
                    button4.setText("未到申请");
                    button4.setEnabled(true);
                }
                if (orderBean.getImportant() == 0) {
                    button4.setVisibility(View.VISIBLE);
                    button4.setText("客人未到申请审核中");
                    button4.setEnabled(false);
                }
            }
            // The listener is attached whatever the status and sends the order with the current
            // icon and action 4 to the check-in/out screen.
            button4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putSerializable("orderBean", orderBean);
                    data.putInt("icon", icon);
                    data.putInt("action_deal_order", 4);
                    ActivityCompat.startActivity(OrderDetailActivity.this, CheckInOrCheckoutActivity.getStartIntent(OrderDetailActivity.this, category, data), null);
                }
            });

            // Checked-in statuses hide button4. Status 5 replaces button4 and button1 with the
            // credit-stay finance button.
            if (orderBean.getOrderStatus() == 3 || orderBean.getOrderStatus() == 4) {
                button4.setVisibility(View.GONE);
            }

            if (orderBean.getOrderStatus() == 5) {
                button4.setVisibility(View.GONE);
                button5.setVisibility(View.VISIBLE);
                button5.setText("修改信用住财务");

                button1.setVisibility(View.GONE);
                button5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle data = new Bundle();
                        data.putSerializable("orderBean", orderBean);
                        data.putSerializable("specialPrices", specialPrices);
                        data.putSerializable("weekPrices", weekPrices);
                        data.putInt("action_deal_order", 5);
                        ActivityCompat.startActivity(OrderDetailActivity.this, DealWithOrderActivity.getStartIntent(context, category, data), null);
                    }
                });
            }

            // Minutes since the order's last update decide button5. A 45-minute gap relabels it
            // with "(45分钟)", while 7,260,000 ms gives 121 minutes and hides it. For statuses other
            // than 5 the else branch only relabels button5 and leaves its visibility unchanged.
            long date1 = DateUtil.dateToMills(new Date());
            long date2 = DateUtil.dateStrToMills(orderBean.getUpdatedAt());
            // The long division truncates to whole minutes before the int cast; an updatedAt later
            // than the device clock gives a negative count.
            int minutes = (int) ((date1 - date2) / (1000 * 60));

            if (minutes > 120) {
                button5.setVisibility(View.GONE);
            } else {
                button5.setText("修改信用住财务" + "(" + minutes + "分钟" + ")");
            }

        } else {
            xinReminds.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category id comes from getStartIntent; it may be the literal "room" when no category
        // was given.
        mCategoryId = getIntent().getStringExtra("Category");
        Bundle data = getIntent().getBundleExtra(BUNDLE_TAG);
        if (data != null) {
            // Unchecked casts: absent keys simply yield null lists.
            specialPrices = (ArrayList<SpecialPriceBean>) data.getSerializable("specialPrices");
            weekPrices = (ArrayList<WeekPriceBean>) data.getSerializable("weekPrices");
            roomStatusBean = (RoomStatusBean) data.getSerializable("roomStatus");
            if (roomStatusBean != null) {
                // The receiver registration and all setup run only when the intent
                // bundle carries a roomStatus.
                StatisticsAgent.setActivityTracking(false);
                //注册必要得广播
                IntentFilter orderFilter = new IntentFilter();
                orderFilter.addAction("com.quavoto.tomasky.activity.SUBMIT_SUCCESS");
                // Registered only inside this branch; onDestroy unregisters under the same
                // non-null roomStatusBean condition.
                registerReceiver(successReceiver, orderFilter);

                // populate builds the whole UI and may finish the activity itself when the
                // category id is null.
                populate(mCategoryId);
            }
        }
        // Without a room status nothing was built or registered, so the activity closes at once.
        if (roomStatusBean == null) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //加载Menu 资源
        getMenuInflater().inflate(R.menu.menu_order, menu);
        // Returning true shows the menu_order items in the toolbar set up by initToolbar.
        return true;
    }

    @Override
    public void onDestroy() {
        // onDestroy also runs when populate finished early; the receiver is unregistered exactly
        // when onCreate registered it.
        super.onDestroy();
        if (roomStatusBean != null) {
            unregisterReceiver(successReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The right menu item opens the deal-with-order screen. Order status 1 or 2 maps to action
        // 3, 3 or 4 to action 4 and 5 to action 5; other statuses start it with no action key.
        // Nothing happens until an order has loaded.
        switch (item.getItemId()) {
            case R.id.right_menu: {
                Bundle data = new Bundle();
                data.putSerializable("orderBean", orderBean);
                data.putSerializable("specialPrices", specialPrices);
                data.putSerializable("weekPrices", weekPrices);
                if (orderBean == null) {
                    break;
                }
                switch (orderBean.getOrderStatus()) {
                    case 1:
                        data.putInt("action_deal_order", 3);
                        break;
                    case 2:
                        data.putInt("action_deal_order", 3);
                        break;
                    case 3:
                        data.putInt("action_deal_order", 4);
                        break;
                    case 4:
                        data.putInt("action_deal_order", 4);
                        break;
                    case 5:
                        data.putInt("action_deal_order", 5);
                        break;
                }
                ActivityCompat.startActivity(OrderDetailActivity.this, DealWithOrderActivity.getStartIntent(context, category, data), null);
            }
            break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Page end is reported before the superclass pause, mirroring the page start in onResume.
        StatisticsAgent.onPageEnd(pageName);
        StatisticsAgent.onPause(this);
        super.onPause();
    }

    /**
     * A non-null category means populate completed. The order is then reloaded on every resume and
     * icon refreshed, so returning from a check-in/out or goods screen shows the server's latest
     * data. On first start this follows the load that initView already sent.
     */
    @Override
    protected void onResume() {
        StatisticsAgent.onPageStart(pageName);
        StatisticsAgent.onResume(this);

        //refresh
        if (category != null) {
            getOrder(roomStatusBean.getMainId());
            icon = roomStatusBean.getIcon();
        }
        super.onResume();
    }

    /**
     * Static with a weak reference, so queued messages do not keep a destroyed activity alive.
     * Messages are dropped once the activity has been collected. Created in initLayout on the main
     * thread, it handles messages on that thread's looper.
     */
    static class MyHandler extends Handler {
        private final WeakReference<OrderDetailActivity> activityReference;

        MyHandler(OrderDetailActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OrderDetailActivity activity = activityReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case SUBMIT_ORDER_SUCCESS:
                    if (activity.dialog != null) {
                        activity.dialog.dismiss();
                    }
                    // Success reloads the order from the server; no message is shown for it here.
                    activity.getOrder(activity.roomStatusBean.getMainId());
                    break;
                case SUBMIT_ORDER_FAIL:
                    if (activity.dialog != null) {
                        activity.dialog.dismiss();
                    }
                    // The toast shows whatever errMessage currently holds, as last set by a
                    // delete, repeal or the receiver.
                    Toast.makeText(activity, activity.errMessage, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }
}
