/*
 * Shows a grid of room open/close states for one OTA account: room types down the left, dates
 * across the top, and one status cell per date and room type. Requests go through the shared
 * Volley queue, and their callbacks only send message codes to MyHandler, which shows toasts, the
 * loading popup and the finished grid on the main thread. A refresh message requests room types
 * for the dates starting at currDateStr. A background thread then turns the response into
 * roomStatusMap, and REFRESH_COMPLETED attaches the new adapter. Clicking a status cell or a date
 * header posts an open/close change, and both success and failure lead to another refresh.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.analytics.agent.StatisticsAgent;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.widget.ProgressView;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.DateAdapter2;
import com.quavoto.tomasky.adapter.RoomSettingAdapter;
import com.quavoto.tomasky.adapter.RoomTypeAdapter2;
import com.quavoto.tomasky.bean.CloseRoomBean;
import com.quavoto.tomasky.bean.DateBean;
import com.quavoto.tomasky.bean.RoomChangeBean;
import com.quavoto.tomasky.bean.SetRoomBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.entity.OtaListEntity;
import com.quavoto.tomasky.entity.RoomNumEntity;
import com.quavoto.tomasky.entity.SaveRoomChangeEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.helper.VersionUtil;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.StringUtil;
import com.quavoto.tomasky.widget.CustomScrollView;
import com.quavoto.tomasky.widget.MyGridView;
import com.quavoto.tomasky.widget.SyncHorizontalScrollView;
import com.quavoto.tomasky.widget.SynchroScrollView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Expects the "Category" and "OtaListBean" extras written by getStartIntent; without a category ID
 * it finishes right after onCreate.
 */
public class RoomNumSettingActivity extends AppCompatActivity {
    private static final String TAG = "RoomNumSettingActivity";
    private static final String pageName = "开关房";
    /**
     * Saved-state key for whether the refresh button was hidden; on restore the button stays
     * hidden and the toolbar gets no elevation.
     */
    private static final String STATE_IS_PLAYING = "isPlaying";
    private static final int UNDEFINED = -1;

    private Category category;
    private Toolbar mToolbar;
    private FloatingActionButton refreshButton;
    private boolean mSavedStateIsPlaying;
    private String mCategoryId;
    private Interpolator mInterpolator;

    //房型/出房日数据layout
    private SynchroScrollView leftSView; //垂直滚动房的类型view
    private SyncHorizontalScrollView boHorScrView;
    GridView dateGv;
    GridView roomGv;  //房型的 gridview
    MyGridView stateGv;
    /**
     * Linked to boHorScrView and leftSView in initLayout, and given the scroll-load callbacks in
     * showRoomStatus.
     */
    CustomScrollView rightSView;  //可滑动的详细数据view
    RelativeLayout loadingLayout; //加载布局
    ImageView loadingAnima; //加载动画
    private AnimationDrawable anima;
    /**
     * Made visible while the grid is scrolled left and hidden 2 seconds after the last such
     * scroll; clicking it moves the start date back 5 days and reloads.
     */
    View leftLoadView; //左滚加载日期
    View rightLoadView; //右滚加载日期

    /**
     * Message codes for MyHandler; network callbacks and click listeners send these instead of
     * changing views themselves.
     */
    private static final int GET_ROOM_STATUS_SUCCESS = 35;
    private static final int GET_ROOM_STATUS_FAILED = 36;
    private static final int GET_ROOM_LIST_SUCCESS = 31;
    private static final int GET_ROOM_LIST_FAILED = 32;
    private static final int REFRESH_ROOM_STATUS_ACTION = 37;
    private static final int REFRESH_COMPLETED = 38;

    private static final int SAVE_CHANGE_ROOM_NUM_SUCCESS = 33;
    private static final int SAVE_CHANGE_ROOM_NUM__FAILED = 34;

    private String eventId = "lotOpenOrCloseRoom";
    String eventId2 = "openOrCloseRoom";
    private View dateView;
    TextView monthView;
    TextView dayView;
    protected int mYear;
    protected int mMonth;
    protected int mDay;
    /**
     * One fifth of the stored screen width, e.g. 1080 gives 216; header and row heights use two
     * thirds of it, here 144.
     */
    int columWidth;
    /**
     * Static and set to columWidth in initLayout, so it reflects the most recently laid out
     * instance.
     */
    static public int topHeight;
    /**
     * Counts finished or failed loads; the first one leaves the loading popup alone, and each
     * later one hides it.
     */
    int count;

    DateAdapter2 dateAdapter;
    RoomTypeAdapter2 roomAdapter;
    RoomSettingAdapter roomStatusAdapter;
    MyHandler handler = null;
    OtaListEntity.OtaListBean otaList;
    String currDateStr;
    /**
     * Also the day count passed to DateUtil.getNextDays for every request and the column count the
     * grids get in REFRESH_COMPLETED.
     */
    static int NEXT_DAY_NUM = 15; //一次加载的日数据天数
    /**
     * 数据列表
     */
    HashMap<String, RoomNumEntity.ListBean.RoomDetailBean> roomStatusMap;
    private ArrayList<RoomNumEntity.ListBean.RoomDetailBean> selectedRoomBeans;
    /**
     * Stays null until the first successful response; the batch menu checks for null or empty
     * before opening the batch screen.
     */
    ArrayList<RoomNumEntity.ListBean> roomTypeListBeanList;
    ArrayList<String> dateList;

    Context context;
    private ProgressView roomStatusProgressView;

    public RoomNumSettingActivity() {
    }

    //获取去到的房型列表
    private void getRoomTypeDatas() {
        // Recomputed on every request, so the date range always starts at the current currDateStr.
        dateList = DateUtil
                .getNextDays(currDateStr, NEXT_DAY_NUM);
        String query = SessionStore.getQueryString(context);
        // Stays 0 if the strategy map has several entries but none has strategy type 2.
        int accountId = 0;

        // With more than one strategy entry, the last entry whose type is 2 wins. For example,
        // entries of types 1 and 2 give the second entry's account; with zero or one entry, the
        // bean's own account ID is used.
        if (otaList.getAccountStrategyMap() != null && otaList.getAccountStrategyMap().size() > 1) {
            for (OtaListEntity.OtaListBean.AccountStrategyMapBean map : otaList.getAccountStrategyMap()) {
                if (null != map.getStrategyType() && (((Integer) map.getStrategyType()).intValue() == (2))) {
                    accountId = map.getAccountId();
                }
            }
        } else {
            accountId = otaList.getAccountId();
        }
        query = SessionStore.getFisQueryString(context);
        // Captured so the response pairs the room data with the dates of this request, even if
        // dateList is reassigned by a later request first.
        final ArrayList<String> requestDates = dateList;
        // Reads index 15 of dateList, so the list must hold at least 16 entries or an
        // IndexOutOfBoundsException is thrown before anything is sent.
        String getRoomTypeUrl = Constants.GET_OTA_ROOM_TYPE + "?" + query + "&from=" + currDateStr + "&to=" + dateList.get(15)
                + "&accountId=" + accountId;

        // Method 0 is Volley's GET, so all parameters travel in the URL built above.
        StringRequest request = new StringRequest(
                0, getRoomTypeUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!StringUtil.isNullOrEmpty(response)) {
                            RoomNumEntity roomNumEntity = JSON.parseObject(response, RoomNumEntity.class);
                            // An empty body changes nothing and sends no message to the handler.
                            // A non-200 status is reported as a failure.
                            if (roomNumEntity.getStatus() == 200) {
                                // Assumes fastjson returns an ArrayList for the list, since the
                                // cast would otherwise fail.
                                roomTypeListBeanList = (ArrayList<RoomNumEntity.ListBean>) (roomNumEntity.getList());
                                roomAdapter.setRoomList(roomTypeListBeanList);
                                int size = roomTypeListBeanList.size();
                                // The room-type column is sized to fit every row, e.g. 3 types at
                                // column width 216 give 216 * 3 * 2 / 3 = 432 pixels.
                                LinearLayout.LayoutParams params =
                                        new LinearLayout.LayoutParams(
                                                columWidth,
                                                columWidth * size * 2 / 3
                                        );
                                roomGv.setLayoutParams(params);
                                // Builds the status map and adapter off the main thread; the grid
                                // is only updated once REFRESH_COMPLETED arrives.
                                showRoomStatus(roomTypeListBeanList, requestDates);
                                handler.sendEmptyMessage(GET_ROOM_STATUS_SUCCESS);
                            } else {
                                handler.sendEmptyMessage(GET_ROOM_STATUS_FAILED);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors and error status codes both end in the connection-failed
                        // toast and the popup handling for GET_ROOM_STATUS_FAILED.
                        handler.sendEmptyMessage(GET_ROOM_STATUS_FAILED);
                    }
                });
        TomatoApplication.volleyRequestQueue.add(request);
    }

    /**
     * Only the category ID goes into the intent, and onCreate reloads the category from the
     * database. The OTA bean is read back with getSerializableExtra, so it has to be Serializable.
     */
    public static Intent getStartIntent(Context context, Category category, OtaListEntity.OtaListBean otaListBean) {
        Intent intent = new Intent(context, RoomNumSettingActivity.class);
        intent.putExtra("Category", category.getId());
        intent.putExtra("OtaListBean", otaListBean);
        return intent;
    }

    /**
     * Needs context and otaList to be set first, because it ends by sending the first room-type
     * request.
     */
    private void initLayout() {
        setContentView(R.layout.room_setting_status_activity);
        ButterKnife.bind(this);
        // Created here on the main thread, so its messages and posted runnables run on the UI
        // thread; every network callback depends on it existing.
        handler = new MyHandler(this);

        selectedRoomBeans = new ArrayList<RoomNumEntity.ListBean.RoomDetailBean>();
        refreshButton = (FloatingActionButton) findViewById(R.id.fab_refresh);
        roomStatusProgressView = (ProgressView) findViewById(R.id.progress_room_status);

        refreshButton.setImageResource(R.drawable.ic_refresh);
        // Keeps the refresh button hidden if it was hidden when the state was saved.
        if (mSavedStateIsPlaying) {
            refreshButton.hide();
        } else {
            refreshButton.show();
        }
        refreshButton.setOnClickListener(mOnClickListener);


        // A missing stored width gives 0, which makes every column and row zero-sized.
        SharedPreferences preferences = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
        int width = preferences.getInt(SessionStore.screenWidthKey, 0);
        columWidth = width / 5;
        topHeight = columWidth;
        dateView = findViewById(R.id.date_view);
        monthView = (TextView) findViewById(R.id.month_view);
        dayView = (TextView) findViewById(R.id.day_view);
        RelativeLayout.LayoutParams monthLayoutParam =
                new RelativeLayout.LayoutParams(columWidth, topHeight * 2 / 3);
        dateView.setLayoutParams(monthLayoutParam);

        dateGv = (GridView) findViewById(R.id.gv_date);
        roomGv = (GridView) findViewById(R.id.gv_room);
        stateGv = (MyGridView) findViewById(R.id.gv_state);
        stateGv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        dateGv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        boHorScrView = (SyncHorizontalScrollView) findViewById(R.id.hsView);
        leftSView = (SynchroScrollView) findViewById(R.id.left_sView);
        leftLoadView = findViewById(R.id.left_load);
        rightLoadView = findViewById(R.id.right_load);
        rightSView = (CustomScrollView) findViewById(R.id.right_sView);
        rightSView.setScrollView(boHorScrView, leftSView);

        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // Today in DateUtil.sdf format; this string is both the request's "from" value and the
        // base for the ±5 day shifts.
        currDateStr = DateUtil.sdf.format(c.getTime());
        String[] months = context.getResources().getStringArray(R.array.month_names);
        monthView.setText(months[mMonth]);
        dayView.setText(mDay + "");
        dateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Dialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                        mYear = dialog.getYear();
                        mMonth = getMonth();
                        mDay = getDay();
                        String[] months = context.getResources().getStringArray(R.array.month_names);
                        monthView.setText(months[mMonth]);
                        dayView.setText(mDay + "");
                        // The picked date is formatted the same way as currDateStr so the two
                        // strings can be compared directly.
                        long time = dialog.getDate();
                        String selectedDateStr = DateUtil.dateFormat(time);
                        if (!currDateStr.equals(selectedDateStr)) { //选择的日期不同才需要重新获取数据
                            currDateStr = selectedDateStr;
                            handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
                        } else {
                            currDateStr = selectedDateStr;
                        }

                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }
                };
                builder.positiveAction(context.getResources().getString(R.string.confirm)).negativeAction(context.getResources().getString(R.string.cancel));

                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }
        });

        // Moves the window 5 days earlier, e.g. a start date of the 10th becomes the 5th, then
        // reloads with the popup shown.
        leftLoadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currDateStr = DateUtil.addDate(currDateStr, -5);
                handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
            }
        });
        // Moves the window 5 days later and reloads the same way.
        rightLoadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currDateStr = DateUtil.addDate(currDateStr, 5);
                handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
            }
        });

        // roomTypeListBeanList has not been loaded yet when the screen is first built; the
        // response handler fills this adapter through setRoomList.
        roomAdapter = new RoomTypeAdapter2(context, roomTypeListBeanList, columWidth, columWidth * 2 / 3);
        roomGv.setAdapter(roomAdapter);

        dateList = DateUtil.getNextDays(currDateStr, NEXT_DAY_NUM);
        // A tap on a date header switches that whole day, clickType 1, with no single room detail.
        dateAdapter = new DateAdapter2(context, dateList, 2, columWidth, columWidth * 2 / 3) {
            @Override
            public void convertViewClick(String dateStr) {
                //设置单个日的房态更改
                setRoomNumChange(dateStr, null, 1);
            }
        };
        dateGv.setAdapter(dateAdapter);
        // The date header gets one column per date, e.g. 16 dates at 216 pixels give 3456 pixels.
        int dateGvWidth = dateList.size() * columWidth;
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        dateGvWidth,
                        columWidth * 2 / 3
                );
        dateGv.setLayoutParams(params);
        dateGv.setNumColumns(dateList.size());
        // This first load runs without showing the loading popup; refreshes started through
        // REFRESH_ROOM_STATUS_ACTION show it.
        requestDatas();
    }

    /**
     * The navigation button shares mOnClickListener, which turns it into a back press.
     */
    private void initToolbar(Category category) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_activity_room_status);
        mToolbar.setBackgroundColor(
                ContextCompat.getColor(this, category.getTheme().getPrimaryColor()));
        mToolbar.setTitle(category.getName());
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(mOnClickListener);

        if (mSavedStateIsPlaying) {
            setToolbarElevation(false);
        }
    }

    /**
     * Loads the category, applies its theme, then builds the layout and toolbar, in that order.
     */
    private void populate(String categoryId) {
        //Get selected category
        if (categoryId == null) {
            Log.w(TAG, "Didn't find a category. Finishing");
            finish();
            return;
        }
        category = QuizDatabaseHelper.getCategory(this, categoryId);
        // Set before initLayout calls setContentView, so the inflated views use the category's
        // style.
        setTheme(category.getTheme().getStyleId());

        // If device supports API 21 (Android 5.0), change status bar color
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            getWindow().setStatusBarColor(
                    ContextCompat.getColor(this, category.getTheme().getPrimaryDarkColor()));
        }
        // initLayout must come first because the toolbar view only exists once the layout has been
        // set.
        initLayout();
        initToolbar(category);
    }

    /**
     * Clears the selection list and issues a fresh room-type request for the current currDateStr.
     */
    final void refreshRoomList() {
        selectedRoomBeans.clear();
        getRoomTypeDatas();
    }

    /**
     * 订网络请求
     */
    private void requestDatas() {
        selectedRoomBeans.clear();
        getRoomTypeDatas();
    }

    /**
     * 批量设置房态
     */
    private void saveRoomNumChange(final String fromDate, final String toDate,
                                   final int roomTypeId, final int bindingRoomNumber,
                                   final int roomNum) {
        // Posts form parameters in which "changes" is a JSON array holding one RoomChangeBean for
        // one room type over fromDate to toDate.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.SAVE_ROOM_NUNM_CHANGE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String o) {
                        if (o != null) {
                            SaveRoomChangeEntity entity;
                            entity = JSON.parseObject(o.toString(), SaveRoomChangeEntity.class);
                            if (entity != null && 200 == entity.getStatus()) {
                                handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM_SUCCESS);
                            } else {
                                handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM__FAILED);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM__FAILED);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params;
                // The session fields from getFisHeaders form the base, and the request's own
                // fields are added to that same map.
                params = SessionStore.getFisHeaders(context);

                params.put("otaId", otaList.getOtaId() + "");
                params.put("from", fromDate);
                params.put("to", toDate);

                // Chooses the account with the same rule as getRoomTypeDatas.
                if (otaList.getAccountStrategyMap() != null && otaList.getAccountStrategyMap().size() > 1) {
                    for (OtaListEntity.OtaListBean.AccountStrategyMapBean map : otaList.getAccountStrategyMap()) {
                        if (null != map.getStrategyType() && (((int) map.getStrategyType() == 2))) {
                            params.put("accountId", map.getAccountId() + "");
                        }
                    }
                } else {
                    params.put("accountId", otaList.getAccountId() + "");
                }

                ArrayList<RoomChangeBean> roomTypes = new ArrayList<>();
                RoomChangeBean room = new RoomChangeBean();
                room.setBindingRoomNumber(bindingRoomNumber + "");
                room.setOtaRoomTypeId(roomTypeId);
                room.setRoomNum(roomNum + "");
                roomTypes.add(room);
                Gson serializer = new Gson();
                String jsonStr = serializer.toJson(roomTypes);
                params.put("changes", jsonStr);
                return params;
            }
        };
        TomatoApplication.volleyRequestQueue.add(request);
    }

    /**
     * 设置开关房状态的请求
     */
    final void setRoomNumChange(final String roomDate, final RoomNumEntity.ListBean.RoomDetailBean roomData, final int clickType) {
        StringRequest request = new StringRequest(Request.Method.POST, Constants.SET_ROOM_NUNM_CHANGE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String o) {
                        if (o != null) {
                            SaveRoomChangeEntity entity;
                            entity = JSON.parseObject(o.toString(), SaveRoomChangeEntity.class);
                            if (entity != null && 200 == entity.getStatus()) {
                                handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM_SUCCESS);
                            } else {
                                handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM__FAILED);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM__FAILED);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = SessionStore.getFisHeaders(context);
                SetRoomBean requestBean = new SetRoomBean();
                // The session fields must include a numeric "innId"; a missing or non-numeric
                // value throws NumberFormatException.
                requestBean.setInnId(Integer.valueOf(params.get("innId")));
                requestBean.setOtaId(otaList.getOtaId());

                if (otaList.getAccountStrategyMap() != null && otaList.getAccountStrategyMap().size() > 1) {
                    for (OtaListEntity.OtaListBean.AccountStrategyMapBean map : otaList.getAccountStrategyMap()) {
                        if (null != map.getStrategyType() && (((int) map.getStrategyType() == 2))) {
                            requestBean.setAccountId(map.getAccountId());
                        }
                    }
                } else {
                    requestBean.setAccountId(otaList.getAccountId());
                }

                ArrayList<CloseRoomBean> closeRoomTypes = new ArrayList<CloseRoomBean>();

                DateBean date = new DateBean();
                date.setCloseDate(roomDate);
                if (clickType == 0) {  //单个房态格点击事件
                    // OPEN and NO_SALE both count as open, so either one is sent as CLOSE; any
                    // other status is sent as OPEN.
                    if (roomData.getStatus().equals("OPEN") || roomData.getStatus().equals("NO_SALE")) {
                        requestBean.setType("CLOSE");
                    } else {
                        requestBean.setType("OPEN");
                    }

                    ArrayList<DateBean> closeDates = new ArrayList<DateBean>();
                    CloseRoomBean closeRoomType = new CloseRoomBean();
                    closeDates.add(date);

                    int otaRoomTypeId = roomData.getOtaRoomTypeId();
                    closeRoomType.setCloseDates(closeDates);
                    closeRoomType.setOtaRoomTypeId(otaRoomTypeId);
                    closeRoomTypes.add(closeRoomType);
                } else {
                    // 某一日期下有房型为"OPEN"或者"NO_SALE"时 type="CLOSE"，所有房型状态都不是时 type="OPEN"
                    String type = "OPEN";
                    // Each room type must have an entry for roomDate in roomStatusMap; a missing
                    // key makes get return null, and the status check then throws
                    // NullPointerException.
                    for (RoomNumEntity.ListBean roomTypeBean : roomTypeListBeanList) {
                        if (roomStatusMap.get(roomDate + "_" + roomTypeBean.getOtaRoomTypeId()).getStatus().equals("OPEN") || roomStatusMap.get(roomDate + "_" + roomTypeBean.getOtaRoomTypeId()).getStatus().equals("NO_SALE")) {
                            type = "CLOSE";
                        }
                    }
                    requestBean.setType(type);

                    // Each room type gets its own CloseRoomBean with a one-date list, so one
                    // request covers the whole day.
                    for (RoomNumEntity.ListBean typeBean : roomTypeListBeanList) {
                        ArrayList<DateBean> closeDates = new ArrayList<DateBean>();
                        CloseRoomBean closeRoomType = new CloseRoomBean();
                        closeDates.add(date);
                        int otaRoomTypeId = typeBean.getOtaRoomTypeId();
                        closeRoomType.setCloseDates(closeDates);
                        closeRoomType.setOtaRoomTypeId(otaRoomTypeId);
                        closeRoomTypes.add(closeRoomType);
                    }
                }
                requestBean.setCloseRoomTypes(closeRoomTypes);
                Gson s = new Gson();
                String jsonStr = s.toJson(requestBean);
                params.put("closeRoomParam", jsonStr);
                return params;
            }
        };
        TomatoApplication.volleyRequestQueue.add(request);
    }

    /**
     * Hides the left load view once the 2-second delay after the last left scroll has passed.
     */
    Runnable leftRunnable = new Runnable() {
        @Override
        public void run() {
            leftLoadView.setVisibility(View.GONE);
        }
    };

    Runnable rightRunnable = new Runnable() {
        @Override
        public void run() {
            rightLoadView.setVisibility(View.GONE);
        }
    };

    /*中部数据*/
    final void showRoomStatus(final List<RoomNumEntity.ListBean> roomStatusBeans, final ArrayList<String> dates) {

        //将Json数据转换为状态集合
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, RoomNumEntity.ListBean.RoomDetailBean> statusMap =
                        new HashMap<String, RoomNumEntity.ListBean.RoomDetailBean>();
                RoomNumEntity.ListBean item;
                for (int i = 0; i < roomStatusBeans.size(); i++) {
                    item = roomStatusBeans.get(i);
                    for (RoomNumEntity.ListBean.RoomDetailBean detailBean : item.getRoomDetail()) {
                        // For example, a detail for room type 12 gets the key "<roomDate>_12",
                        // which matches the lookup in setRoomNumChange.
                        String key = detailBean.getRoomDate() + "_" + detailBean.getOtaRoomTypeId();
                        // If two details share a date and room type, the later one replaces the
                        // earlier.
                        statusMap.put(key, detailBean);
                    }
                }
                // The finished map is assigned in one step, so readers see either the old map or
                // the complete new one.
                roomStatusMap = statusMap;
                roomStatusAdapter = new RoomSettingAdapter(context, statusMap, dates, roomTypeListBeanList,
                        columWidth, columWidth * 2 / 3, dateGv, dateAdapter) {
                    @Override
                    public void convertViewClick(Object[] data) {
                        // The adapter passes the date string at index 0 and the clicked detail at
                        // index 1.
                        RoomNumEntity.ListBean.RoomDetailBean roomDetailBean
                                = (RoomNumEntity.ListBean.RoomDetailBean) data[1];
                        String date = (String) data[0];
                        StatisticsAgent.onEvent(context, eventId2);
                        //已经打开-》关闭，关闭-》打开
                        setRoomNumChange(date, roomDetailBean, 0);
                    }
                };
                // Up and down scrolls do nothing; left and right scrolls show the matching load
                // view.
                rightSView.setScrollLoad(new CustomScrollView.ScrollLoad() {
                    @Override
                    public void scrollUp() {

                    }

                    @Override
                    public void scrollDown() {

                    }

                    @Override
                    public void scrollLeft() {
                        leftLoadView.setVisibility(View.VISIBLE);
                        // Removing the pending hide first restarts the 2-second timer, so the view
                        // stays visible until 2 seconds after the last scroll.
                        handler.removeCallbacks(leftRunnable);
                        handler.postDelayed(leftRunnable, 2000);
                    }

                    @Override
                    public void scrollRight() {
                        rightLoadView.setVisibility(View.VISIBLE);
                        handler.removeCallbacks(rightRunnable);
                        handler.postDelayed(rightRunnable, 2000);
                    }
                }, rightSView.getMeasuredWidth());
                handler.sendEmptyMessage(REFRESH_COMPLETED);
            }
        }).start();
    }

    /**
     * Returns the MD5 of the message's bytes in the platform default charset as 32 lowercase hex
     * characters, or an empty string if MD5 is unavailable.
     */
    public String obtMd5(String message) {
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(message.getBytes());
            byte[] bytes = digest.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                int b = bytes[i];
                // Maps a signed byte onto 0 to 255, e.g. -1 becomes 255, which prints as "ff".
                if (b < 0) {
                    b += 256;
                }
                // Pads values below 16 so every byte takes two characters, e.g. 10 becomes "0a".
                if (b < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(b));
            }

            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return result;
    }

    @Override
    public void onBackPressed() {

        // Animate the FAB to close when the back button is pressed
        if (refreshButton != null) {
            // Shrinks the refresh button to zero scale after 100 ms and only finishes the back
            // action when that animation ends.
            ViewCompat.animate(refreshButton)
                    .scaleX(0f)
                    .scaleY(0f)
                    .setInterpolator(mInterpolator)
                    .setStartDelay(100)
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onAnimationEnd(View view) {

                            // Don't call super.onBackPressed if the Activity is finishing or has been destroyed.
                            if (!isFinishing() && !(VersionUtil.isSdkAtLeast(
                                    Build.VERSION_CODES.JELLY_BEAN_MR1) && isDestroyed())) {
                                RoomNumSettingActivity.super.onBackPressed();
                            }
                        }
                    })
                    .start();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state is read before super.onCreate, so mSavedStateIsPlaying is ready when
        // populate builds the views.
        mCategoryId = getIntent().getStringExtra("Category");
        mInterpolator = new FastOutSlowInInterpolator();
        if (savedInstanceState != null) {
            mSavedStateIsPlaying = savedInstanceState.getBoolean(STATE_IS_PLAYING);
        }
        super.onCreate(savedInstanceState);
        StatisticsAgent.setActivityTracking(false);
        // context must be set before populate, because initLayout reads preferences and resources
        // through it.
        context = this;
        // otaList has to be read before populate, since initLayout's first request uses its
        // account and OTA data.
        otaList = (OtaListEntity.OtaListBean) getIntent().getSerializableExtra("OtaListBean");

        populate(mCategoryId); // Initial setup of the Activity's UI
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.setting_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.piliang_menu:
                StatisticsAgent.onEvent(context, eventId);
                //添加批量开关房统计
                if (roomTypeListBeanList != null && roomTypeListBeanList.size() > 0 && otaList != null) {
                    ActivityCompat.startActivity(
                            this,
                            BatchChangeOpenRoomActivity.getStartIntent(this, category, roomTypeListBeanList, otaList),
                            null);
                } else {
                    PromptManager.showToast(context, "房型列表为空");
                }
                break;
            default:
                break;
        }

        // Every item, handled or not, falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        StatisticsAgent.onPageEnd(pageName);
        StatisticsAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatisticsAgent.onPageStart(pageName);
        StatisticsAgent.onResume(this);
        // A null category means populate finished early and the handler was never created, so no
        // refresh is sent.
        if (category != null) {
            handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
        }
        super.onResume();
    }

    /**
     * Set up in a field initializer, so the listener exists before populate wires it to the button
     * and the toolbar.
     */
    private View.OnClickListener mOnClickListener = new ActionClickListener(this);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves whether the refresh button is gone; onCreate reads this value back under the same
        // key.
        outState.putBoolean(STATE_IS_PLAYING, refreshButton.getVisibility() == View.GONE);
        super.onSaveInstanceState(outState);
    }

    public void setToolbarElevation(boolean enabled) {
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            // No effect below API 21; disabling sets the elevation to 0, enabling applies the
            // header elevation dimension.
            float elevation = enabled ? getResources().getDimension(R.dimen.elevation_header) : 0;
            mToolbar.setElevation(elevation);
        }
    }

    /**
     * Handles the toolbar navigation button and the refresh button; a click on any other view
     * throws.
     */
    static class ActionClickListener implements View.OnClickListener {
        final RoomNumSettingActivity activity;

        ActionClickListener(RoomNumSettingActivity act) {
            activity = act;
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                // The navigation button has no ID, so it is recognised by a content description
                // equal to the "up" string.
                case View.NO_ID:
                    CharSequence contentDescription = v.getContentDescription();
                    if (contentDescription != null && contentDescription.equals(
                            activity.getString(R.string.up))) {
                        activity.onBackPressed();
                        return;
                    }
                    break;
                case R.id.fab_refresh:
                    activity.handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
                    return;
                default:
                    break;
            }
            // Reached by any view not handled above, including an ID-less view whose description
            // is not "up".
            throw new UnsupportedOperationException("OnClick has not been implemented for "
                    + activity.getResources().getResourceName(v.getId()));
        }

    }

    /**
     * Keeps a reference to the activity and reads its fields directly, so every view update from
     * the network callbacks runs here on the main thread.
     */
    static class MyHandler extends Handler {

        final RoomNumSettingActivity activity;

        MyHandler(RoomNumSettingActivity act) {
            activity = act;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_ROOM_STATUS_FAILED:
                    PromptManager.showToast(activity.context, R.string.webservice_connection_failed);
                    // Shares count with REFRESH_COMPLETED, so a failure on the first load also
                    // leaves the popup alone.
                    if (activity.count != 0) {
                        PromptManager.hidePopupWindow();
                    }
                    activity.count++;
                    break;
                case GET_ROOM_LIST_FAILED:
                    PromptManager.showToast(activity.context, R.string.webservice_connection_failed);
                    break;
                case REFRESH_ROOM_STATUS_ACTION: //刷新按钮点击事件或日期切换
                    // Posting defers the popup until after this message, so refreshRoomList has
                    // already sent its request when the popup appears.
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            PromptManager.showPopupWindow(activity.context, activity.getWindow().getDecorView());
                        }
                    });
                    activity.refreshRoomList();
                    break;
                case REFRESH_COMPLETED: //房态数据处理完成后刷新表格
                    activity.stateGv.setAdapter(activity.roomStatusAdapter);
                    // The status grid is NEXT_DAY_NUM columns wide, e.g. 15 * 216 = 3240 pixels,
                    // with one column per date.
                    int statusGvWidth = NEXT_DAY_NUM * activity.columWidth;
                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(statusGvWidth,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                    activity.stateGv.setLayoutParams(params);
                    activity.stateGv.setColumnWidth(activity.columWidth);
                    activity.stateGv.setNumColumns(NEXT_DAY_NUM);
                    // The date header is resized to the same 15 columns so its columns line up
                    // with the status grid below.
                    int dateGvWidth = NEXT_DAY_NUM * activity.columWidth;
                    LinearLayout.LayoutParams lp =
                            new LinearLayout.LayoutParams(dateGvWidth,
                                    activity.columWidth * 2 / 3);
                    activity.dateGv.setLayoutParams(lp);
                    activity.dateGv.setNumColumns(NEXT_DAY_NUM);
                    if (activity.count != 0) {
                        PromptManager.hidePopupWindow();
                    }
                    activity.count++;
                    break;
                case SAVE_CHANGE_ROOM_NUM_SUCCESS:
                    PromptManager.showToast(activity.context, "成功");
                    // After a successful change the grid is reloaded so the cells show the new
                    // states.
                    activity.handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
                    break;
                case SAVE_CHANGE_ROOM_NUM__FAILED:
                    PromptManager.showToast(activity.context, "失败");
                    activity.handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION); //失败也刷新
                    break;
            }
        }
    }

}
