package com.quavoto.tomasky.activity;

import a.a_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.DateAdapter3;
import com.quavoto.tomasky.adapter.InnRoomAdapter;
import com.quavoto.tomasky.adapter.RoomStatusGridAdapter;
import com.quavoto.tomasky.bean.InnRoomBean;
import com.quavoto.tomasky.bean.LockedRoomBean;
import com.quavoto.tomasky.bean.ResultBean;
import com.quavoto.tomasky.bean.RoomStatusBean;
import com.quavoto.tomasky.bean.SpecialPriceBean;
import com.quavoto.tomasky.bean.SubOrderBean;
import com.quavoto.tomasky.bean.WeekPriceBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.helper.VersionUtil;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.SystemUtil;
import com.quavoto.tomasky.widget.CustomScrollView;
import com.quavoto.tomasky.widget.MyGridView;
import com.quavoto.tomasky.widget.SyncHorizontalScrollView;
import com.quavoto.tomasky.widget.SynchroScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Horizontal room-status screen. Data loads as a chain through MyHandler: the room list, then
 * prices and locks, then room status. Each step is started by the message the previous step sends.
 * A failed room list stops the chain, but either outcome of the price step continues it.
 */
public class RoomStatusHorizFoldActivity extends AppCompatActivity {

    private static final String TAG = "RoomStatusHorizActivity";

    private static final String pageName = "横版折叠房态";

    private static final String STATE_IS_PLAYING = "isPlaying";
    private static final String isHoriz = "isHoriz";
    private static final int UNDEFINED = -1;

    /**
     * Message codes for MyHandler. REFRESH_ROOM_STATUS_ACTION (37) is also sent by its literal
     * value from the shared click listener, so the two must stay equal.
     */
    private static final int GET_ROOM_LIST_SUCCESS = 31;
    private static final int GET_ROOM_LIST_FAILED = 32;
    private static final int GET_PRICE_LOCKED_SUCCESS = 33;
    private static final int GET_PRICE_LOCKED_FAILED = 34;
    private static final int GET_ROOM_STATUS_SUCCESS = 35;
    private static final int GET_ROOM_STATUS_FAILED = 36;
    private static final int REFRESH_ROOM_STATUS_ACTION = 37;
    private static final int REFRESH_COMPLETED = 38;

    Toolbar toolbarHorizRoomStatus;

    TextView horizMonthView;
    TextView horizDayView;

    LinearLayout dateView;
    GridView gvDate;

    SynchroScrollView leftSView;
    GridView gvRoom;
    SyncHorizontalScrollView hsView;

    MyGridView gvState;
    CustomScrollView rightSView;

    TextView tvBooking;
    Button btnCheckin;
    Button btnBooking;
    LinearLayout layoutBottom;

    FloatingActionButton fabRefresh;

    ImageView upLoad;
    ImageView downLoad;

    ImageView loadingAnima;
    RelativeLayout loadingLayout;

    /**
     * Days after currDateStr covered by the date column and by the end date of the price and lock
     * request.
     */
    static int NEXT_DAY_NUM = 15;
    int columWidth;
    private int columHeigh;
    String currDateStr;

    ArrayList<SpecialPriceBean> specialPrices;
    ArrayList<LockedRoomBean> lockedRooms;
    ArrayList<InnRoomBean> roomList, mInnRooms, mDirtyRooms;
    ArrayList<WeekPriceBean> weekPrices;
    ArrayList<SubOrderBean> subOrderBeans;

    Category category;
    IWXAPI wechatapi;
    RoomStatusGridAdapter roomStatusAdapter;
    InnRoomAdapter roomAdapter;

    String eventId = "editCheckIn";
    String eventId2 = "editOrder";
    RoomStatusHorizFoldActivity.MyHandler handler = null;
    int count = 0;
    boolean isHorizon = true;

    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Filled by showRoomStatus and keyed by room id; a later room with the same id replaces the
     * earlier one.
     */
    Map<Integer, InnRoomBean> roomBeanMap = new HashMap<Integer, InnRoomBean>();

    private String mCategoryId;
    private boolean mSavedStateIsPlaying;
    private Interpolator mInterpolator;
    private View view;
    Context context;
    PopupWindow window;
    AnimationDrawable anima;

    private View.OnClickListener mOnClickListener = new RoomStatusHorizFoldActivity$1(this);

    @Override
    public void onBackPressed() {
        // fabRefresh is null when the views are not bound; then go back at once without the shrink
        // animation.
        if (fabRefresh == null) {
            super.onBackPressed();
            return;
        }
        // Back navigation runs only when the shrink animation ends, after a 100 ms delay, so the
        // button visibly collapses first.
        ViewCompat.animate(fabRefresh)
                .scaleX(0)
                .scaleY(0)
                .setInterpolator(mInterpolator)
                .setStartDelay(100)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        RoomStatusHorizFoldActivity.super.onBackPressed();
                    }
                }).start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mCategoryId = getIntent().getStringExtra("Category");
        mInterpolator = new FastOutSlowInInterpolator();
        // Read before populate, because initToolbar and intiView both consult mSavedStateIsPlaying
        // while it runs.
        if (savedInstanceState != null) {
            mSavedStateIsPlaying = savedInstanceState.getBoolean(STATE_IS_PLAYING);
        }

        super.onCreate(savedInstanceState);
        com.e.a.b_2.a(false);
        context = this;

        SharedPreferences mySharedPreferences = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
        // Read before populate, since intiView passes isHorizon into the room adapter.
        isHorizon = mySharedPreferences.getBoolean(isHoriz, false);

        populate(mCategoryId);

        // Registered with the app id here so that shareWeixin can later call sendReq.
        wechatapi = WXAPIFactory.createWXAPI(this, Constants.WEIXIN_APP_ID, true);
        wechatapi.registerApp(Constants.WEIXIN_APP_ID);
    }

    private void populate(String categoryId) {
        if (categoryId == null) {
            Log.w(TAG, "Didn't find a category. Finishing");
            finish();
        }
        category = QuizDatabaseHelper.getCategory(this, categoryId);

        // The theme is set before initLayout calls setContentView, so the inflated views take this
        // category's style.
        setTheme(category.getTheme().getStyleId());
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,
                    category.getTheme().getPrimaryDarkColor()));
        }

        initLayout();
        initToolbar(category);
    }

    private void initToolbar(Category category) {
        toolbarHorizRoomStatus.setBackgroundColor(ContextCompat.getColor
                (this, category.getTheme().getPrimaryColor()));
        toolbarHorizRoomStatus.setTitle(category.getName());
        setSupportActionBar(toolbarHorizRoomStatus);
        toolbarHorizRoomStatus.setNavigationOnClickListener(mOnClickListener);
        // A restored playing state flattens the toolbar to elevation 0.
        if (mSavedStateIsPlaying) {
            setToolbarElevation(false);
        }
    }

    /**
     * True raises the toolbar to elevation_header, false sets 0; below Lollipop this does nothing.
     */
    public void setToolbarElevation(boolean playing) {
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            toolbarHorizRoomStatus.setElevation(playing ?
                    getResources().getDimension(R.dimen.elevation_header) : 0);
        }
    }

    private void initLayout() {
        setContentView(R.layout.activity_room_status_horiz_fold);
        a_2.a(this);
        intiView();
    }

    private void intiView() {
        upLoad = (ImageView) findViewById(R.id.up_load);
        downLoad = (ImageView) findViewById(R.id.down_load);
        handler = new MyHandler(this);
        view = getWindow().getDecorView().findViewById(android.R.id.content);

        subOrderBeans = new ArrayList<SubOrderBean>();
        if (mSavedStateIsPlaying) {
            fabRefresh.b();
        } else {
            fabRefresh.a();
        }
        fabRefresh.setOnClickListener(mOnClickListener);
        fabRefresh.setImageResource(R.drawable.ic_refresh);

        loadingAnima.setImageResource(R.drawable.tomato_loading);
        anima = (AnimationDrawable) loadingAnima.getDrawable();
        anima.start();

        SharedPreferences mySharedPreferences = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
        // Columns are square, a seventh of the stored screen width, using integer division: 1080
        // px gives 154 px. A missing width gives 0-sized columns.
        int deviceWidth = mySharedPreferences.getInt(SessionStore.screenWidthKey, 0);
        columWidth = deviceWidth / 7;
        columHeigh = columWidth;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(columWidth, columHeigh);
        dateView.setLayoutParams(params);

        gvState.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gvRoom.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

        rightSView.setScrollView(hsView, leftSView);

        Calendar cal = Calendar.getInstance();
        // Month and day are taken before the calendar steps back a day, so the header shows today
        // while currDateStr holds yesterday.
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);
        //时间置为前一天
        cal.add(Calendar.DATE, -1);
        Date date = cal.getTime();
        currDateStr = DateUtil.sdf.format(date);

        horizMonthView.setText(context.getResources().getStringArray(R.array.month_names)[mMonth]);
        horizDayView.setText(mDay + "");

        //数据填充
        roomAdapter = new InnRoomAdapter(context, mInnRooms, columWidth, columWidth, isHorizon);
        gvRoom.setAdapter(roomAdapter);
        gvRoom.setOnItemClickListener(roomGVClickListener);

        // The date column starts at yesterday and is sized to hold every date at full height: 15
        // dates of 154 px give 2310 px.
        ArrayList<String> dates = DateUtil.getNextDays(currDateStr, NEXT_DAY_NUM);
        DateAdapter3 dateAdapter = new DateAdapter3(context, dates, null, 0, columWidth, columWidth);
        gvDate.setAdapter(dateAdapter);
        int gvDateHeigh = dates.size() * columWidth;
        LinearLayout.LayoutParams gvDateParams = new LinearLayout.LayoutParams(columWidth, gvDateHeigh);
        gvDate.setLayoutParams(gvDateParams);

        // Registered here and unregistered in onDestroy; the action string must match the one the
        // sender broadcasts.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.quavoto.tomasky.refreshStatus");
        context.registerReceiver(refreshReceiver, intentFilter);

        // Starts the load chain; handler was created at the top of this method, so the messages
        // have a target.
        refreshRoomList();
        setListener();
    }

    private void setListener() {
        fabRefresh.setOnClickListener(mOnClickListener);
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        upLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hsView.moveToLeft();
            }
        });
        downLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hsView.moveToRight();
            }
        });

        btnBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnCheckin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * The category id is the only extra, and onCreate reads it back under the same "Category" key.
     */
    public static Intent getStartIntent(Context context, Category category) {
        Intent startIntent = new Intent(context, RoomStatusHorizFoldActivity.class);
        startIntent.putExtra("Category", category.getId());
        return startIntent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.room_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        a_2.a((Object) this);
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        com.e.a.b_2.a(pageName);
        com.e.a.b_2.b(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        com.e.a.b_2.b(pageName);
        com.e.a.b_2.a(this);
        super.onPause();
    }

    /**
     * Transaction tag made of the type followed by the current millis: "webpage" and 1234 give
     * "webpage1234". A null type gives the millis alone.
     */
    final String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share_menu:
                showShareRoomStateWindow();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //GridView item 点击事件
    //单击操作：如果该房间未被选中就被选中，背景转白，字转灰。
    //      如果该房间已被选中就变为未被选中，
    AdapterView.OnItemClickListener roomGVClickListener = new AdapterView.OnItemClickListener() {
        // Toggles one room in or out of a one-night sub-order that starts at currDateStr. isSelect
        // 0 means unselected and 1 means selected.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            InnRoomBean room = roomAdapter.getItem(position);
            //未被选中
            if (room.getIsSelect() == 0) {
                // Selection is refused while any pending sub-order already uses this room type.
                if (subOrderBeans.size() != 0) {
                    for (int i = 0; i < subOrderBeans.size(); i++) {
                        if (subOrderBeans.get(i).getRoom().getRoomTypeId() == room.getRoomTypeId()) {
                            PromptManager.showToast(context, "请填写相同房型");
                            return;
                        }
                    }
                }

                // One night: check-in at currDateStr and check-out the next day, both at 12:00:00,
                // so showBottomView counts 1 day.
                String checkInAt = currDateStr;
                String checkOutAt = DateUtil.calculateDaysAfterDate(currDateStr, 1);

                view.setBackground(null);
                view.setBackgroundResource(R.drawable.shape_solid_white);
                ((TextView) view.findViewById(R.id.horiz_room_no)).setTextColor(ContextCompat.getColor(RoomStatusHorizFoldActivity.this, R.color.colorGray));

                room.setIsSelect(1);

                SubOrderBean bean = new SubOrderBean();
                bean.setCheckInAt(checkInAt + " 12:00:00");
                bean.setCheckOutAt(checkOutAt + " 12:00:00");
                bean.setRoom(room);
                bean.setQuotationId(room.getRoomType().getQuotationId());
                PromptManager.showToast(context, "+1 " + room.getRoomTypeName());

                // The first sub-order is always added directly.
                if (subOrderBeans.size() == 0) {
                    subOrderBeans.add(bean);
                } else {
                    for (int j = 0; j < subOrderBeans.size(); j++) {
                        if (subOrderBeans.get(j).getRoom().getRoomTypeId() == bean.getRoom().getRoomTypeId()) {
                            if (subOrderBeans.get(j).getCheckOutAt().equals(bean.getCheckInAt())) {
                                subOrderBeans.get(j).setCheckOutAt(bean.getCheckOutAt());
                            } else {
                                subOrderBeans.add(bean);
                            }
                        }
                    }
                }
                showBottomView();
            } else {
                // Deselecting restores the background from the dirty flag: "1" gives the dirty
                // drawable and "0" gives white. Any other value leaves no background.
                room.setIsSelect(0);
                view.setBackground(null);
                String checkInAt = currDateStr;
                for (int j = 0; j < subOrderBeans.size(); j++) {
                    if (subOrderBeans.get(j).getCheckInAt() == checkInAt && subOrderBeans.get(j).getRoom().getId() == room.getId()) {
                        subOrderBeans.remove(j);
                    }
                }
                if (TextUtils.equals("1", room.getIsDirty())) {
                    view.setBackgroundResource(R.drawable.rectangle_room_dirty);
                }
                if (TextUtils.equals("0", room.getIsDirty())) {
                    view.setBackgroundResource(R.drawable.shape_solid_white);
                }
                ((TextView) view.findViewById(R.id.horiz_room_no)).setTextColor(ContextCompat.getColor(RoomStatusHorizFoldActivity.this, R.color.colorPrimaryText));
                showBottomView();
            }
        }
    };

    /**
     * Hides the bottom bar when there are no sub-orders. Otherwise it lists each one as "room
     * number x days" and enables the buttons by the earliest check-in.
     */
    final void showBottomView() {
        String todayDate = DateUtil.dateFormat(new Date());
        List times = new ArrayList();
        if (null == subOrderBeans || subOrderBeans.size() == 0) {
            layoutBottom.setVisibility(View.GONE);
        } else {
            StringBuilder textBoolking = new StringBuilder();
            for (int i = 0; i < subOrderBeans.size(); i++) {
                SubOrderBean subOrderBean = subOrderBeans.get(i);
                InnRoomBean room = subOrderBean.getRoom();
                int days = DateUtil.daysBetween(subOrderBean.getCheckInAt(), subOrderBean.getCheckOutAt());
                textBoolking.append(room.getRoomNo()).append(" x ").append(days).append(" ");
                times.add(subOrderBean.getCheckInAt());
            }
            // Sorted so that times.get(0) is the earliest check-in string.
            Collections.sort(times);
            tvBooking.setText(textBoolking.toString());
            layoutBottom.setVisibility(View.VISIBLE);
            // When compareToCalendar reports true for the earliest check-in against today, only
            // booking is clickable; otherwise only check-in is.
            if (DateUtil.compareToCalendar((String) times.get(0), todayDate, DateUtil.DATE_FORMAT)) {
                btnCheckin.setClickable(false);
                btnBooking.setClickable(true);
                btnCheckin.setBackgroundResource(R.drawable.button_cn_select);
                btnBooking.setBackgroundResource(R.drawable.button_green_selector);
            } else {
                btnBooking.setClickable(false);
                btnCheckin.setClickable(true);
                btnBooking.setBackgroundResource(R.drawable.button_cn_select);
                btnCheckin.setBackgroundResource(R.drawable.button_red_selector);
            }
            // An earliest check-in equal to today's string overrides both branches above and
            // enables both buttons.
            if (todayDate.equals(times.get(0))) {
                btnBooking.setClickable(true);
                btnCheckin.setClickable(true);
                btnCheckin.setBackgroundResource(R.drawable.button_red_selector);
                btnBooking.setBackgroundResource(R.drawable.button_green_selector);
            }
        }
    }

    /**
     * Holds the activity weakly so that queued messages do not keep a finished activity alive;
     * messages that arrive after it is collected are dropped. It is created in intiView, so it
     * handles messages on the main thread.
     */
    static class MyHandler extends Handler {

        private final WeakReference<RoomStatusHorizFoldActivity> mActivity;

        public MyHandler(RoomStatusHorizFoldActivity mainActivity) {
            this.mActivity = new WeakReference<RoomStatusHorizFoldActivity>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            final RoomStatusHorizFoldActivity mSelf = mActivity.get();
            if (mSelf != null) {
                switch (msg.what) {
                    case REFRESH_COMPLETED:
                        if(mSelf.loadingLayout.getVisibility()!=View.GONE){
                            mSelf.loadingLayout.setVisibility(View.GONE);
                        }
                        PromptManager.dismissProgressDialog();
                        break;
                    case GET_ROOM_STATUS_SUCCESS:
                        if(mSelf.loadingLayout.getVisibility()!=View.GONE){
                            mSelf.loadingLayout.setVisibility(View.GONE);
                        }
                        break;
                    case GET_ROOM_STATUS_FAILED:
                        if(mSelf.loadingLayout.getVisibility()!=View.GONE){
                            mSelf.loadingLayout.setVisibility(View.GONE);
                        }
                        PromptManager.dismissProgressDialog();
                        PromptManager.showToast(mSelf.context, R.string.string_get_room_status_failure);
                        break;
                    case GET_PRICE_LOCKED_SUCCESS:
                    case GET_PRICE_LOCKED_FAILED:
                        // Whether or not the locks loaded, the chain moves on to room status.
                        mSelf.handler.postDelayed(mSelf.rightRunnable, 0);
                        break;
                    // Also sent after a rejected or unparseable response, so grouping runs on the
                    // previous roomList; null means nothing has loaded yet.
                    case GET_ROOM_LIST_SUCCESS:
                        if (mSelf.roomList != null) {
                            mSelf.groupData();
                        }
                        // Prices and locks are requested 10 ms later, after the room grid holds
                        // the grouped list.
                        mSelf.handler.postDelayed(mSelf.leftRunnable, 10);
                        break;
                    case GET_ROOM_LIST_FAILED:
                        PromptManager.dismissProgressDialog();
                        PromptManager.showToast(mSelf.context, "获取房间数据失败");
                        break;
                    // A refresh from the button or a broadcast resets both scroll views to the
                    // origin before reloading.
                    case REFRESH_ROOM_STATUS_ACTION:
                        mSelf.rightSView.scrollTo(0, 0);
                        mSelf.hsView.scrollTo(0, 0);
                        PromptManager.showProgressDialog(mSelf.context, "正在请求数据...");
                        mSelf.refreshRoomList();
                        break;
                }
            }
        }
    }

    /**
     * Pending sub-orders and the bottom bar are cleared first, so selections never survive a
     * reload.
     */
    final void refreshRoomList() {
        layoutBottom.setVisibility(View.GONE);
        subOrderBeans.clear();
        getInnRooms();
    }

    //左侧数据操作
    Runnable leftRunnable = new Runnable() {
        @Override
        public void run() {
            getPriceLocked();
        }
    };
    //右侧数据操作
    Runnable rightRunnable = new Runnable() {
        @Override
        public void run() {
            // With no rooms there is nothing to mark, so the refresh ends without a status
            // request.
            if (roomList != null && roomList.size() != 0) {
                getRoomStatusDatas();
            } else {
                PromptManager.dismissProgressDialog();
                handler.sendEmptyMessage(REFRESH_COMPLETED);
            }
        }
    };

    /**
     * Loads every room. GET_ROOM_LIST_SUCCESS is sent whatever the body holds; only a network
     * error sends the failure message.
     */
    private void getInnRooms() {

        String session = SessionStore.getQueryString(context);
        String url = Constants.GET_ROOMS + "1?" + session;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                            if (resultBean.isSuccess()) {
                                roomList = (ArrayList<InnRoomBean>) resultBean.getResult();
                            } else {
                                PromptManager.showToast(context, resultBean.getMoreInfo());
                            }
                        } catch (Exception e) {
                            // a malformed response leaves the previous room list in place
                        }
                        handler.sendEmptyMessage(GET_ROOM_LIST_SUCCESS);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PromptManager.dismissProgressDialog();
                handler.sendEmptyMessage(GET_ROOM_LIST_FAILED);
            }
        });
        TomatoApplication.volleyRequestQueue.add(request);
    }

    final void getRoomStatusDatas() {
        String session = SessionStore.getQueryString(context);
        // Status is requested for currDateStr, which is yesterday and the first date in the
        // column.
        String url = Constants.GET_ROOM_STATUS + currDateStr + "?" + session;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                            if (resultBean.isSuccess()) {
                                ArrayList<RoomStatusBean> roomStatusBeans = (ArrayList<RoomStatusBean>) resultBean.getResult();
                                showRoomStatus(roomStatusBeans);
                            } else {
                                PromptManager.showToast(context, resultBean.getMoreInfo());
                            }
                        } catch (Exception e) {
                            // a malformed response shows no room status
                        }
                        handler.sendEmptyMessage(GET_ROOM_STATUS_SUCCESS);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PromptManager.dismissProgressDialog();
                handler.sendEmptyMessage(GET_ROOM_STATUS_FAILED);
            }
        });
        TomatoApplication.volleyRequestQueue.add(request);

    }

    /**
     * Requests locks and prices from currDateStr to NEXT_DAY_NUM days later. The JSON body carries
     * the session headers plus start and end.
     */
    final void getPriceLocked() {

        Map<String, String> map = SessionStore.getHeaders(context);
        map.put("start", currDateStr);
        map.put("end", DateUtil.calculateDaysAfterDate(currDateStr, NEXT_DAY_NUM));
        final JSONObject jsonObject = new JSONObject(map);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.GET_PRICE_LOCKED, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            ResultBean resultBean = JSON.parseObject(response.toString(), ResultBean.class);
                            if (resultBean.isSuccess()) {
                                // The lists are assigned in the order locked, combined, special. A
                                // missing array throws at toString and leaves that list and the
                                // ones after it unchanged.
                                JSONObject result = response.getJSONObject("result");
                                JSONArray array = result.optJSONArray("locked");
                                lockedRooms = JSON.parseObject(array.toString(), new TypeReference<ArrayList<LockedRoomBean>>() {
                                });
                                JSONArray combineArray = result.optJSONArray("combined");
                                weekPrices = JSON.parseObject(combineArray.toString(), new TypeReference<ArrayList<WeekPriceBean>>() {
                                });
                                JSONArray specialArray = result.optJSONArray("special");
                                specialPrices = JSON.parseObject(specialArray.toString(), new TypeReference<ArrayList<SpecialPriceBean>>() {
                                });
                            } else {
                                PromptManager.showToast(context, resultBean.getMoreInfo());
                            }
                        } catch (Exception e) {
                            // a malformed response keeps the previous prices and locks
                        }
                        // Sent after any parsed response, including a rejected one, so the chain
                        // goes on.
                        handler.sendEmptyMessage(GET_PRICE_LOCKED_SUCCESS);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PromptManager.dismissProgressDialog();
                handler.sendEmptyMessage(GET_PRICE_LOCKED_FAILED);
            }
        });
        TomatoApplication.volleyRequestQueue.add(request);
    }

    //接受广播进行刷新
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setToolbarElevation(true);
            PromptManager.showToast(context, "刷新");
            initToolbar(category);
            handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
        }
    };

    //解析数据填充房间列表
    final void groupData() {
        mDirtyRooms = new ArrayList<InnRoomBean>();
        mInnRooms = new ArrayList<InnRoomBean>();
        List roomTypes = new ArrayList();
        for (int i = 0; i < roomList.size(); i++) {
            if (roomList.get(i).getRoomType() != null) {
                String roomName = roomList.get(i).getRoomType().getName();
                if (!roomTypes.contains(roomName)) {
                    roomTypes.add(roomName);
                }
            }
            if (TextUtils.equals("1", roomList.get(i).getIsDirty())) {
                mDirtyRooms.add(roomList.get(i));
            }
        }
        for (int i = 0; i < roomTypes.size(); i++) {
            for (int j = 0; j < roomList.size(); j++) {
                if (null != roomList.get(j).getRoomType() && roomTypes.get(i).equals(roomList.get(j).getRoomType().getName())) {
                    mInnRooms.add(roomList.get(j));
                }
            }
        }
        roomAdapter.setRoomList(mInnRooms);
    }

    /**
     * The worker thread only posts to gvRoom, so every view change runs in the posted runnable on
     * the UI thread. REFRESH_COMPLETED is sent from the worker thread through the main-thread
     * handler.
     */
    final void showRoomStatus(final ArrayList<RoomStatusBean> roomStatusBeans) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                gvRoom.post(new Runnable() {
                    @Override
                    public void run() {
                        int visibleItemCount = gvRoom.getLastVisiblePosition() - gvRoom.getFirstVisiblePosition();
                        for (int i = 0; i < visibleItemCount; i++) {
                            InnRoomBean room = roomAdapter.getItem(i);
                            roomBeanMap.put(room.getId(), room);
                            // Only dirty ("1"), unselected rooms get the dirty background and the
                            // state label; selected rooms keep their selection look.
                            if (TextUtils.equals("1", room.getIsDirty())) {
                                if (room.getIsSelect() == 0) {
                                    gvRoom.getChildAt(i).setBackgroundResource(R.drawable.rectangle_room_dirty);
                                    ((TextView) gvRoom.getChildAt(i).findViewById(R.id.horiz_room_state)).setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
                handler.sendEmptyMessage(REFRESH_COMPLETED);
            }
        }).start();
    }

    /**
     * Full-screen focusable popup with a WeChat friend action, a Moments action and a cancel
     * action; each choice dismisses it first.
     */
    private void showShareRoomStateWindow() {
        final View shareView = getLayoutInflater().inflate(R.layout.view_share_popup, null);
        View viewWechat = shareView.findViewById(R.id.share_layout_wechat);
        View viewWxCircle = shareView.findViewById(R.id.share_layout_wxcircle);
        View viewCancel = shareView.findViewById(R.id.share_tv_cancel);

        window = new PopupWindow(shareView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        //cancel
        viewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        //微信好友
        viewWechat.setOnClickListener(new View.OnClickListener()

                                      {
                                          @Override
                                          public void onClick(View v) {
                                              window.dismiss();
                                              shareWeixin(SendMessageToWX.Req.WXSceneSession);
                                          }
                                      }

        );
        //微信朋友圈
        viewWxCircle.setOnClickListener(new View.OnClickListener()

                                        {
                                            @Override
                                            public void onClick(View v) {
                                                window.dismiss();
                                                shareWeixin(SendMessageToWX.Req.WXSceneTimeline);
                                            }
                                        }

        );

        window.setAnimationStyle(R.style.popuStyle

        );

        // A background drawable lets back presses and outside touches dismiss the popup on older
        // platform versions.
        window.setBackgroundDrawable(new

                BitmapDrawable()

        );

        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * code is the WeChat scene (session or timeline). The method checks that WeChat is installed,
     * then fetches the page URL to share; that result must be a String.
     */
    final void shareWeixin(final int code) {
        SystemUtil systemUtil = new SystemUtil(this);
        if (!systemUtil.isInstallWx()) {
            PromptManager.showToast(context, "请先安装微信");
        } else {
            Map<String, String> headers = SessionStore.getHeaders(context);
            final JSONObject jsonObject = new JSONObject(headers);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                    Constants.GET_ROOM_STATUS_URL, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        ResultBean resultBean = JSON.parseObject(response.toString(), ResultBean.class);
                        if (resultBean.isSuccess()) {
                            String url = (String) resultBean.getResult();

                            WXWebpageObject webpageObject = new WXWebpageObject();
                            webpageObject.webpageUrl = url;

                            WXMediaMessage message = new WXMediaMessage();
                            message.mediaObject = webpageObject;
                            message.title = "房态展示";
                            message.description = "点击查看，了解哪些房间仍然可订。";

                            SendMessageToWX.Req req = new SendMessageToWX.Req();

                            // Each share request gets a fresh transaction tag.
                            req.transaction = buildTransaction("webpage");
                            req.message = message;
                            //表示发送给朋友圈  WXSceneTimeline  表示发送给朋友  WXSceneSession
                            req.scene = code;
                            wechatapi.sendReq(req);
                        } else {
                            PromptManager.showToast(context, resultBean.getErrNo() + ":" + resultBean.getMoreInfo());
                        }
                    } catch (Exception e) {
                        PromptManager.showToast(context, "错误啦：" + e);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    PromptManager.showToast(context, "网络错误");
                }
            });
            TomatoApplication.volleyRequestQueue.add(request);
        }

    }
}
