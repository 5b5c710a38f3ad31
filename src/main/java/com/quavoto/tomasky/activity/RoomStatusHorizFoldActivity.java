/*
 * Shows a grid of room status by date for one category. The dates form rows down the side,
 * starting from yesterday, and the inn's rooms form columns across the top. Loading is a chain of
 * Volley requests whose listeners fill shared fields (roomList, mInnRooms, lockedRooms, the price
 * lists) and post codes to handler, and each step relies on the fields set by the step before it.
 * Tapping a room header adds or removes a pending sub-order in subOrderBeans; showBottomView
 * summarises these and the check-in button passes them on. The floating button, the five-day date
 * arrows, the dirty-room dialog and a broadcast all ask for a refresh through handler, and the
 * menu shares a status page over WeChat.
 */
package com.quavoto.tomasky.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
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
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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
import com.quavoto.tomasky.entity.InnRoomEntity;
import com.quavoto.tomasky.entity.PriceAndLockedEntity;
import com.quavoto.tomasky.fragment.DirtyDialogFragment;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.helper.VersionUtil;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.StringUtil;
import com.quavoto.tomasky.utils.SystemUtil;
import com.quavoto.tomasky.widget.CustomScrollView;
import com.quavoto.tomasky.widget.MyGridView;
import com.quavoto.tomasky.widget.SyncHorizontalScrollView;
import com.quavoto.tomasky.widget.SynchroScrollView;
import com.quavoto.tomasky.widget.dialog.SweetAlertDialog;
import com.analytics.agent.StatisticsAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import butterknife.ButterKnife;

/**
 * Horizontal room-status screen. Data loads as a chain: the room list listener asks for prices and
 * locks, whose listener asks for room status; RoomStatusHandler lays out the grid when the status
 * is drawn (38) and reports failed steps (32, 34, 36).
 */
public class RoomStatusHorizFoldActivity extends AppCompatActivity {

    private static final String TAG = "RoomStatusHorizActivity";

    /**
     * Name under which onResume and onPause report the page start and end to StatisticsAgent, so
     * the two calls must use the same string.
     */
    private static final String pageName = "横版折叠房态";

    /**
     * Saved-state key read in onCreate. When the saved value is true, the floating button starts
     * hidden and initToolbar removes the toolbar elevation.
     */
    private static final String STATE_IS_PLAYING = "isPlaying";
    /**
     * Preference key in "cookie_tomato" for the layout flag. It defaults to false and is passed
     * into both grid adapters.
     */
    private static final String isHoriz = "isHoriz";
    private static final int UNDEFINED = -1;

    /**
     * Message codes for RoomStatusHandler.
     */
    static final int GET_ROOM_LIST_SUCCESS = 31;
    static final int GET_ROOM_LIST_FAILED = 32;
    static final int GET_PRICE_LOCKED_SUCCESS = 33;
    static final int GET_PRICE_LOCKED_FAILED = 34;
    static final int GET_ROOM_STATUS_SUCCESS = 35;
    static final int GET_ROOM_STATUS_FAILED = 36;
    /**
     * Sent by the floating button, both date arrows, refreshReceiver and the dirty-room dialog.
     */
    static final int REFRESH_ROOM_STATUS_ACTION = 37;
    static final int REFRESH_COMPLETED = 38;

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
     * Length of the date window. It sets how many dates getNextDays builds for the labels and the
     * grid, and how many days past currDateStr the price and lock query covers.
     */
    static int NEXT_DAY_NUM = 15;
    /**
     * Side length in pixels of one square cell, a seventh of the stored screen width. For example,
     * 1080 px gives 154, because integer division drops the remainder.
     */
    int columWidth;
    private int columHeigh;
    /**
     * First date of the visible window, formatted with DateUtil.sdf. It starts at yesterday and
     * moves by five days per arrow tap. The status URL, the price range and every new sub-order
     * read it.
     */
    String currDateStr;

    ArrayList<SpecialPriceBean> specialPrices;
    ArrayList<LockedRoomBean> lockedRooms;
    /**
     * roomList is the server list as received. mInnRooms holds the same rooms regrouped by type
     * name, leaving out rooms with no type. mDirtyRooms holds the rooms whose isDirty is "1".
     */
    ArrayList<InnRoomBean> roomList, mInnRooms, mDirtyRooms;
    ArrayList<WeekPriceBean> weekPrices;
    /**
     * Pending selections, each with a room and a noon-to-noon stay. refreshRoomList empties it.
     */
    ArrayList<SubOrderBean> subOrderBeans;

    Category category;
    IWXAPI wechatapi;
    RoomStatusGridAdapter roomStatusAdapter;
    InnRoomAdapter roomAdapter;

    String eventId = "editCheckIn";
    String eventId2 = "editOrder";
    RoomStatusHandler handler = null;
    int count = 0;
    boolean isHorizon = true;

    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Rooms keyed by id. It is filled from each room-list reply, and showRoomStatus overwrites the
     * entries for the rows currently visible.
     */
    Map<Integer, InnRoomBean> roomBeanMap = new HashMap<Integer, InnRoomBean>();

    private String mCategoryId;
    private boolean mSavedStateIsPlaying;
    private Interpolator mInterpolator;
    /**
     * The window's content view, used as the anchor for the share popup.
     */
    private View view;
    Context context;
    PopupWindow window;
    AnimationDrawable anima;

    private View.OnClickListener mOnClickListener = new RoomStatusHorizFoldClickListener(this);

    /**
     * Shrinks the floating button to zero scale and only leaves the screen when that animation
     * ends. When no button is bound (an early finish in populate, or after unbind), it leaves at
     * once.
     */
    @Override
    public void onBackPressed() {
        if (fabRefresh == null) {
            super.onBackPressed();
            return;
        }
        ViewCompat.animate(fabRefresh)
                .scaleX(0)
                .scaleY(0)
                .setInterpolator(mInterpolator)
                .setStartDelay(100)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        // The qualified super call goes straight to the default back handling. A
                        // plain onBackPressed() here would start the shrink animation again.
                        RoomStatusHorizFoldActivity.super.onBackPressed();
                    }
                }).start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The category id and the saved flag are read before populate runs. initToolbar and
        // intiView both decide on mSavedStateIsPlaying, so it must already be set.
        mCategoryId = getIntent().getStringExtra("Category");
        mInterpolator = new FastOutSlowInInterpolator();
        if (savedInstanceState != null) {
            mSavedStateIsPlaying = savedInstanceState.getBoolean(STATE_IS_PLAYING);
        }

        super.onCreate(savedInstanceState);
        StatisticsAgent.setActivityTracking(false);
        context = this;

        SharedPreferences mySharedPreferences = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
        isHorizon = mySharedPreferences.getBoolean(isHoriz, false);

        populate(mCategoryId);

        // The same registered API object is reused later by every shareWeixin call.
        wechatapi = WXAPIFactory.createWXAPI(this, Constants.WEIXIN_APP_ID, true);
        wechatapi.registerApp(Constants.WEIXIN_APP_ID);
    }

    /**
     * A null id finishes the activity before anything is inflated or registered. This is why
     * onDestroy checks category and onBackPressed checks fabRefresh.
     */
    private void populate(String categoryId) {
        if (categoryId == null) {
            Log.w(TAG, "Didn't find a category. Finishing");
            finish();
            return;
        }
        category = QuizDatabaseHelper.getCategory(this, categoryId);

        // The theme has to be set before setContentView in initLayout, or the inflated views would
        // not pick up the category's style.
        setTheme(category.getTheme().getStyleId());
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,
                    category.getTheme().getPrimaryDarkColor()));
        }

        // initLayout binds the toolbar that initToolbar then styles, so these two calls cannot
        // swap.
        initLayout();
        initToolbar(category);
    }

    private void initToolbar(Category category) {
        toolbarHorizRoomStatus.setBackgroundColor(ContextCompat.getColor
                (this, category.getTheme().getPrimaryColor()));
        toolbarHorizRoomStatus.setTitle(category.getName());
        setSupportActionBar(toolbarHorizRoomStatus);
        // The navigation button has no id, so RoomStatusHorizFoldClickListener recognises it by
        // its content description.
        toolbarHorizRoomStatus.setNavigationOnClickListener(mOnClickListener);
        if (mSavedStateIsPlaying) {
            setToolbarElevation(false);
        }
    }

    /**
     * true applies R.dimen.elevation_header and false sets 0. Below Lollipop the call changes
     * nothing.
     */
    public void setToolbarElevation(boolean playing) {
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            toolbarHorizRoomStatus.setElevation(playing ?
                    getResources().getDimension(R.dimen.elevation_header) : 0);
        }
    }

    private void initLayout() {
        setContentView(R.layout.activity_room_status_horiz_fold);
        ButterKnife.bind(this);
        intiView();
    }

    private void intiView() {
        // The up and down arrows are not part of the view binder, so they are looked up directly.
        upLoad = (ImageView) findViewById(R.id.up_load);
        downLoad = (ImageView) findViewById(R.id.down_load);
        // The handler must exist before refreshRoomList starts the chain, because every listener
        // in it posts here.
        handler = new RoomStatusHandler(this);
        view = getWindow().getDecorView().findViewById(android.R.id.content);

        subOrderBeans = new ArrayList<SubOrderBean>();
        if (mSavedStateIsPlaying) {
            fabRefresh.hide();
        } else {
            fabRefresh.show();
        }
        fabRefresh.setOnClickListener(mOnClickListener);
        fabRefresh.setImageResource(R.drawable.ic_refresh);

        loadingAnima.setImageResource(R.drawable.tomato_loading);
        anima = (AnimationDrawable) loadingAnima.getDrawable();
        anima.start();

        SharedPreferences mySharedPreferences = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
        // A missing width key gives 0, which makes every cell, the corner and both grid sizes
        // zero.
        int deviceWidth = mySharedPreferences.getInt(SessionStore.screenWidthKey, 0);
        columWidth = deviceWidth / 7;
        columHeigh = columWidth;

        // The top-left corner cell is exactly one cell in size, so the date column and the room
        // row line up with it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(columWidth, columHeigh);
        dateView.setLayoutParams(params);

        gvState.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gvRoom.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

        rightSView.setScrollView(hsView, leftSView);

        // mYear, mMonth and mDay keep today's date for the header labels, while currDateStr is
        // moved back to yesterday.
        Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);
        //时间置为前一天
        cal.add(Calendar.DATE, -1);
        Date date = cal.getTime();
        currDateStr = DateUtil.sdf.format(date);

        // Calendar.MONTH is zero-based, so January reads entry 0 of month_names.
        horizMonthView.setText(context.getResources().getStringArray(R.array.month_names)[mMonth]);
        horizDayView.setText(mDay + "");

        //数据填充
        roomAdapter = new InnRoomAdapter(context, mInnRooms, columWidth, columWidth, isHorizon);
        gvRoom.setAdapter(roomAdapter);
        gvRoom.setOnItemClickListener(roomGVClickListener);

        ArrayList<String> dates = DateUtil.getNextDays(currDateStr, NEXT_DAY_NUM);
        DateAdapter3 dateAdapter = new DateAdapter3(context, dates, null, 0, columWidth, columWidth);
        gvDate.setAdapter(dateAdapter);
        // The date column is one cell wide and one cell tall per date. For example, 15 dates at
        // 154 px make it 2310 px tall.
        int gvDateHeigh = dates.size() * columWidth;
        LinearLayout.LayoutParams gvDateParams = new LinearLayout.LayoutParams(columWidth, gvDateHeigh);
        gvDate.setLayoutParams(gvDateParams);

        // onDestroy unregisters this receiver only when category is set, which is the only path
        // that reaches this registration.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.quavoto.tomasky.refreshStatus");
        context.registerReceiver(refreshReceiver, intentFilter);

        // The first load starts here, before setListener attaches the remaining click handlers.
        refreshRoomList();
        setListener();
    }

    private void setListener() {
        fabRefresh.setOnClickListener(mOnClickListener);
        // Setting a listener makes the corner cell clickable, so taps on it are taken and do
        // nothing.
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //日期前移、后移五天
        upLoad.setOnClickListener(new PreviousDateClickListener(this));
        downLoad.setOnClickListener(new NextDateClickListener(this));

        // Which of these two buttons responds is decided later by showBottomView through
        // setClickable.
        btnBooking.setOnClickListener(new ReserveClickListener(this));

        btnCheckin.setOnClickListener(new CheckInClickListener(this));
    }

    /**
     * Only the category id travels in the intent. onCreate reads it back under the same "Category"
     * key and reloads the category from QuizDatabaseHelper.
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
        ButterKnife.unbind(this);
        // category is non-null only when populate got past its early return, the same path that
        // registered refreshReceiver.
        if (category != null) {
            unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        StatisticsAgent.onPageStart(pageName);
        StatisticsAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        StatisticsAgent.onPageEnd(pageName);
        StatisticsAgent.onPause(this);
        super.onPause();
    }

    /**
     * Appends the current millisecond count to the type, so "webpage" becomes "webpage" followed
     * by that number; a null type gives the number alone. Each share request thus gets its own
     * transaction string.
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
        // The share item opens the popup, and the result from the superclass is still returned.
        return super.onOptionsItemSelected(item);
    }

    //GridView item 点击事件
    //单击操作：如果该房间未被选中就被选中，背景转白，字转灰。
    //      如果该房间已被选中就变为未被选中，
    AdapterView.OnItemClickListener roomGVClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Selecting a room adds a one-night sub-order and whitens its header. Deselecting
            // removes that room's sub-orders that start at currDateStr. Both paths end in
            // showBottomView.
            InnRoomBean room = roomAdapter.getItem(position);
            //未被选中
            if (room.getIsSelect() == 0) {
                // Selection is refused while any pending sub-order uses another room type.
                if (subOrderBeans.size() != 0) {
                    for (int i = 0; i < subOrderBeans.size(); i++) {
                        if (subOrderBeans.get(i).getRoom().getRoomTypeId() != room.getRoomTypeId()) {
                            PromptManager.showToast(context, "请填写相同房型");
                            return;
                        }
                    }
                }

                // Every selection covers one night from currDateStr: check-in D 12:00:00 and
                // check-out D+1 12:00:00.
                String checkInAt = currDateStr;
                String checkOutAt = DateUtil.calculateDaysAfterDate(currDateStr, 1);

                view.setBackground(null);
                view.setBackgroundResource(R.drawable.shape_solid_white);
                ((TextView) view.findViewById(R.id.tv_roomNum)).setTextColor(ContextCompat.getColor(RoomStatusHorizFoldActivity.this, R.color.colorGray));

                room.setIsSelect(1);

                SubOrderBean bean = new SubOrderBean();
                bean.setCheckInAt(checkInAt + " 12:00:00");
                bean.setCheckOutAt(checkOutAt + " 12:00:00");
                bean.setRoom(room);
                bean.setQuotationId(room.getRoomType().getQuotationId());
                PromptManager.showToast(context, "+1 " + room.getRoomTypeName());

                // After the type check above, all pending sub-orders share this room's type, so
                // the loop acts on index 0 and stops. If that entry's check-out equals the new
                // check-in, for example both D 12:00:00, its check-out moves to the new one;
                // otherwise the new entry is appended.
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
                            break;
                        }
                    }
                }
                showBottomView();
            } else {
                room.setIsSelect(0);
                // The background is cleared first, so a room whose isDirty is neither "1" nor "0"
                // ends up with no background.
                view.setBackground(null);
                String checkInAt = currDateStr;
                // Only entries for this room id that start at noon on currDateStr are removed.
                for (int j = 0; j < subOrderBeans.size(); j++) {
                    if (subOrderBeans.get(j).getCheckInAt().equals(checkInAt + " 12:00:00") && subOrderBeans.get(j).getRoom().getId() == room.getId()) {
                        subOrderBeans.remove(j);
                    }
                }
                if (TextUtils.equals("1", room.getIsDirty())) {
                    view.setBackgroundResource(R.drawable.rectangle_room_dirty);
                }
                if (TextUtils.equals("0", room.getIsDirty())) {
                    view.setBackgroundResource(R.drawable.shape_solid_white);
                }
                ((TextView) view.findViewById(R.id.tv_roomNum)).setTextColor(ContextCompat.getColor(RoomStatusHorizFoldActivity.this, R.color.colorPrimaryText));
                showBottomView();
            }
        }
    };

    /**
     * Rebuilds the summary text and decides which of the two buttons can be pressed, based on the
     * earliest pending check-in.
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
                // Each sub-order adds its room number and the days between check-in and check-out.
                // For example, room 101 for one night adds "101 x 1 ".
                textBoolking.append(room.getRoomNo()).append(" x ").append(days).append(" ");
                times.add(subOrderBean.getCheckInAt());
            }
            // Sorts the check-in strings so that index 0 is the first in string order.
            Collections.sort(times);
            tvBooking.setText(textBoolking.toString());
            layoutBottom.setVisibility(View.VISIBLE);
            // When compareToCalendar returns true, only booking is active and check-in is greyed
            // out; when it returns false, the reverse.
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
            // An earliest check-in of today at noon overrides the branch above and enables both
            // buttons.
            if ((todayDate + " 12:00:00").equals(times.get(0))) {
                btnBooking.setClickable(true);
                btnCheckin.setClickable(true);
                btnCheckin.setBackgroundResource(R.drawable.button_red_selector);
                btnBooking.setBackgroundResource(R.drawable.button_green_selector);
            }
        }
    }

    final void refreshRoomList() {
        // Hides the bar and drops pending selections before the reload, since the room grid is
        // rebuilt from the new reply.
        layoutBottom.setVisibility(View.GONE);
        subOrderBeans.clear();
        getInnRooms();
    }

    /**
     * Loads every room; the reply's listener groups them and asks for prices and locks, a network
     * error sends the failure message.
     */
    private void getInnRooms() {

        String session = SessionStore.getQueryString(context);
        String url = Constants.GET_ROOMS + "1?" + session;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new RoomListResponseListener(this), new RoomListErrorListener(this));
        TomatoApplication.volleyRequestQueue.add(request);
    }

    /**
     * Requests the status of every room from currDateStr onward and hands the parsed list to
     * showRoomStatus.
     */
    final void getRoomStatusDatas() {
        String session = SessionStore.getQueryString(context);
        String url = Constants.GET_ROOM_STATUS + currDateStr + "?" + session;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                            if (resultBean.isSuccess()) {
                                // The result field is untyped, so it is written back to JSON text
                                // and parsed again as a list of RoomStatusBean.
                                ArrayList<RoomStatusBean> roomStatusBeans = new ArrayList<RoomStatusBean>(JSON.parseArray(JSON.toJSONString(resultBean.getResult()), RoomStatusBean.class));
                                showRoomStatus(roomStatusBeans);
                            } else {
                                PromptManager.showToast(context, resultBean.getMoreInfo());
                            }
                        } catch (Exception e) {
                            // a malformed response shows no room status
                        }
                        // This code is sent after the try block, so it goes out for a server
                        // refusal and for an exception as well as for a good reply.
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

    final void getPriceLocked() {

        // The request body is the session header map plus start and end. end is currDateStr plus
        // NEXT_DAY_NUM days.
        Map<String, String> map = SessionStore.getHeaders(context);
        map.put("start", currDateStr);
        map.put("end", DateUtil.calculateDaysAfterDate(currDateStr, NEXT_DAY_NUM));
        final JSONObject jsonObject = new JSONObject(map);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.GET_PRICE_LOCKED, jsonObject,
                new PriceAndLockedResponseListener(this), new Response.ErrorListener() {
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
            // After setToolbarElevation(true), initToolbar sets the elevation back to 0 when the
            // saved playing flag is true.
            initToolbar(category);
            handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
        }
    };

    //解析数据填充房间列表
    final void groupData() {
        // Orders rooms by type name in the order each name first appears. For example, r1(A),
        // r2(B), r3(A) becomes r1, r3, r2. Dirty rooms are collected whether or not they have a
        // type.
        mDirtyRooms = new ArrayList<InnRoomBean>();
        mInnRooms = new ArrayList<InnRoomBean>();
        // Distinct type names in first-seen order; the contains check keeps repeated names out.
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
        // Rooms with no type never match a name, so they are left out of mInnRooms.
        for (int i = 0; i < roomTypes.size(); i++) {
            for (int j = 0; j < roomList.size(); j++) {
                if (null != roomList.get(j).getRoomType() && roomTypes.get(i).equals(roomList.get(j).getRoomType().getName())) {
                    mInnRooms.add(roomList.get(j));
                }
            }
        }
        roomAdapter.setRoomList(mInnRooms);
    }

    final void showRoomStatus(final ArrayList<RoomStatusBean> roomStatusBeans) {
        // The maps and the adapter are built on a new thread. Work on the room header views is
        // posted back to gvRoom so that it runs on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                gvRoom.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the visible header children exist, so the adapter index is the
                        // child index plus getFirstVisiblePosition. A dirty room that is not
                        // selected gets the dirty background and its state label.
                        int visibleItemCount = gvRoom.getChildCount();
                        for (int i = 0; i < visibleItemCount; i++) {
                            InnRoomBean room = roomAdapter.getItem(gvRoom.getFirstVisiblePosition() + i);
                            roomBeanMap.put(room.getId(), room);
                            if (TextUtils.equals("1", room.getIsDirty())) {
                                if (room.getIsSelect() == 0) {
                                    gvRoom.getChildAt(i).setBackgroundResource(R.drawable.rectangle_room_dirty);
                                    ((TextView) gvRoom.getChildAt(i).findViewById(R.id.horiz_room_state)).setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
                //房态表格：日期为行、房间为列
                HashMap<String, Integer> statusMap = new HashMap<String, Integer>();
                HashMap<String, RoomStatusBean> roomStatusMap = new HashMap<String, RoomStatusBean>();
                HashMap<String, LockedRoomBean> lockedRoomMap = new HashMap<String, LockedRoomBean>();
                RoomStatusFoldActivity.fillStatusMaps(roomStatusBeans, lockedRooms, statusMap, roomStatusMap, lockedRoomMap);
                // roomStatusAdapter is only assigned here, on the worker thread. REFRESH_COMPLETED
                // is sent after the assignment.
                roomStatusAdapter = new RoomStatusGridAdapter(context, statusMap, roomStatusBeans, roomStatusMap,
                        DateUtil.getNextDays(currDateStr, NEXT_DAY_NUM), mInnRooms, lockedRoomMap, specialPrices,
                        weekPrices, columWidth, columWidth, gvDate, isHorizon) {
                    // 有订单的格子打开订单详情
                    @Override
                    public void convertViewClick(Object[] data) {
                        // data[0] holds the status bean of the tapped cell. A null value, an empty
                        // cell, opens nothing.
                        if (data[0] != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("specialPrices", specialPrices);
                            bundle.putSerializable("weekPrices", weekPrices);
                            bundle.putSerializable("roomStatus", (RoomStatusBean) data[0]);
                            startActivity(OrderDetailActivity.getStartIntent(context, category, bundle));
                        }
                    }
                };
                handler.sendEmptyMessage(REFRESH_COMPLETED);
            }
        }).start();
    }

    private void showShareRoomStateWindow() {
        final View shareView = getLayoutInflater().inflate(R.layout.view_share_popup, null);
        View viewWechat = shareView.findViewById(R.id.share_layout_wechat);
        View viewWxCircle = shareView.findViewById(R.id.share_layout_wxcircle);
        View viewCancel = shareView.findViewById(R.id.share_tv_cancel);

        // The popup fills the screen and takes focus, and each choice dismisses it before doing
        // its work.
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

        // A non-null background lets the popup close on outside taps and on the back key.
        window.setBackgroundDrawable(new

                BitmapDrawable()

        );

        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    final void shareWeixin(final int code) {
        SystemUtil systemUtil = new SystemUtil(this);
        // Without WeChat installed only a toast is shown. Otherwise the server is asked for a
        // status page URL, which is sent as a webpage message to the chosen scene.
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
                            // The result is cast to String. Any other type lands in the catch
                            // block and is shown as a toast.
                            String url = (String) resultBean.getResult();

                            WXWebpageObject webpageObject = new WXWebpageObject();
                            webpageObject.webpageUrl = url;

                            WXMediaMessage message = new WXMediaMessage();
                            message.mediaObject = webpageObject;
                            message.title = "房态展示";
                            message.description = "点击查看，了解哪些房间仍然可订。";

                            SendMessageToWX.Req req = new SendMessageToWX.Req();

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

    /**
     * A static nested listener holding an explicit activity reference. The other nested listener
     * classes below follow the same pattern.
     */
    static class RoomListResponseListener implements Response.Listener<String> {
        final RoomStatusHorizFoldActivity activity;

        RoomListResponseListener(RoomStatusHorizFoldActivity activity) {
            this.activity = activity;
        }

        public void onResponse(String response) {
            // An empty reply or a status other than 200 posts nothing, so the chain stops here
            // without a message.
            if (!StringUtil.isNullOrEmpty(response)) {
                InnRoomEntity entity = JSON.parseObject(response, InnRoomEntity.class);

                if (200 == entity.getStatus()) {
                    this.activity.roomList = entity.getInnRooms();
                    // An empty room list shows a reminder dialog, unless the activity is
                    // finishing, and loading still continues.
                    if ((this.activity.roomList.size() == 0) && (!((Activity) this.activity.context).isFinishing()))
                        new SweetAlertDialog(this.activity.context, SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText(this.activity.context.getResources().getString(R.string.reminder))
                                .setContentText(this.activity.context.getResources().getString(R.string.no_room_reminder))
                                .setConfirmText(this.activity.context.getResources().getString(R.string.confirm))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();

                    for (InnRoomBean bean : this.activity.roomList) {
                        this.activity.roomBeanMap.put(bean.getId(), bean);
                    }
                    // The price request is queued before groupData runs. Volley delivers responses
                    // on the main thread, so that reply cannot run before this method returns, and
                    // mInnRooms is ready by then.
                    this.activity.getPriceLocked();

                    this.activity.groupData();

                    int size = this.activity.roomList.size();
                    // The rooms form a single row: width is room count times cell width, with one
                    // column per room. For example, 10 rooms at 154 px give a row 1540 px wide
                    // with 10 columns.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size * this.activity.columWidth, this.activity.columWidth);

                    this.activity.gvRoom.setLayoutParams(layoutParams);
                    this.activity.gvRoom.setNumColumns(size);

                    this.activity.handler.sendEmptyMessage(GET_ROOM_LIST_SUCCESS);
                }
            }
        }
    }

    static class RoomListErrorListener implements Response.ErrorListener {

        final RoomStatusHorizFoldActivity activity;

        RoomListErrorListener(RoomStatusHorizFoldActivity activity) {
            this.activity = activity;
        }

        /**
         * Only posts the failure code; unlike the other error listeners, it does not dismiss the
         * progress dialog.
         */
        public void onErrorResponse(VolleyError error) {
            this.activity.handler.sendEmptyMessage(GET_ROOM_LIST_FAILED);
        }
    }

    static class PriceAndLockedResponseListener implements Response.Listener<JSONObject> {

        final RoomStatusHorizFoldActivity activity;

        PriceAndLockedResponseListener(RoomStatusHorizFoldActivity activity) {
            this.activity = activity;
        }

        public void onResponse(JSONObject response) {
            // A null reply, a null entity or a status other than 200 posts nothing and stops the
            // chain.
            if (response != null) {
                PriceAndLockedEntity entity = JSON.parseObject(response.toString(), PriceAndLockedEntity.class);
                if ((entity != null) && (200 == entity.getStatus())) {
                    // The status request is queued before the lock and price fields are assigned.
                    // Main-thread delivery means they are set before its reply arrives.
                    this.activity.getRoomStatusDatas();
                    this.activity.lockedRooms = entity.getLockedRooms();
                    this.activity.specialPrices = entity.getSpecialPrices();
                    this.activity.weekPrices = entity.getWeekPrices();
                    this.activity.handler.sendEmptyMessage(GET_PRICE_LOCKED_SUCCESS);
                }
            }
        }
    }

    static class PreviousDateClickListener implements View.OnClickListener {

        final RoomStatusHorizFoldActivity activity;

        PreviousDateClickListener(RoomStatusHorizFoldActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            // Only the window start moves by five days here. Reloading is requested through the
            // handler.
            this.activity.currDateStr = DateUtil.addDate(this.activity.currDateStr, -5L);
            this.activity.handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
        }
    }

    static class NextDateClickListener implements View.OnClickListener {

        final RoomStatusHorizFoldActivity activity;

        NextDateClickListener(RoomStatusHorizFoldActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            this.activity.currDateStr = DateUtil.addDate(this.activity.currDateStr, 5L);
            this.activity.handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
        }
    }

    static class RoomItemClickListener implements AdapterView.OnItemClickListener {

        final RoomStatusHorizFoldActivity activity;

        RoomItemClickListener(RoomStatusHorizFoldActivity activity) {
            this.activity = activity;
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Only dirty rooms open the dialog, which receives the whole dirty list and the tapped
            // room's id. A clean room does nothing.
            if (this.activity.roomAdapter.isDirty(position)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("roomlist", this.activity.mDirtyRooms);
                bundle.putInt("roomId", this.activity.roomAdapter.getRoomId(position));

                DirtyDialogFragment fragment = new DirtyDialogFragment();
                fragment.setArguments(bundle);

                fragment.show(this.activity.getSupportFragmentManager(), null);

                // The listener is attached after show. The dialog calls it only when the user
                // chooses, and only a true choice triggers a refresh.
                fragment.setDirtyDialogListener(
                        new DirtyDialogFragment.DirtyDialogListener()

                        {
                            public void onSelected(boolean selected) {
                                if (selected)
                                    RoomItemClickListener.this.activity.handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
                            }
                        });
            }
        }
    }

    static class CheckInClickListener implements View.OnClickListener {

        final RoomStatusHorizFoldActivity activity;

        CheckInClickListener(RoomStatusHorizFoldActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            // The event is recorded before the permission check, so attempts that are denied are
            // counted too.
            StatisticsAgent.onEvent(this.activity.context, this.activity.eventId);
            if (!SessionStore.canCheckIn(this.activity.context)) {
                PromptManager.showToast(this.activity.context, "你没有办理入住权限");
            } else {
                // Passes the pending sub-orders and both price lists on to DealWithOrderActivity.
                Bundle bundle = new Bundle();
                bundle.putSerializable("subOrderBeans", this.activity.subOrderBeans);
                bundle.putSerializable("specialPrices", this.activity.specialPrices);
                bundle.putSerializable("weekPrices", this.activity.weekPrices);
                bundle.putInt("action_deal_order", 2);
                ActivityCompat.startActivity(this.activity, DealWithOrderActivity.getStartIntent(this.activity.context, this.activity.category, bundle), null);
            }
        }
    }
}
