/*
 * Shows and edits daily room counts for one OTA listing, in a grid of room types by dates that is
 * NEXT_DAY_NUM columns wide from a chosen start date. onCreate reads the category id and the OTA
 * bean from the intent, populate themes the screen, and initLayout sizes the views and sends the
 * first request. getRoomTypeDatas fetches room types with Volley; on success MyTask builds the
 * count-grid adapter on a new thread and hands it to MyHandler, which installs it on the main
 * thread. Refreshes, date changes and save results all go through REFRESH_ROOM_STATUS_ACTION,
 * reading and replacing the shared currDateStr, dateList and roomTypeListBeanList.
 */
package com.quavoto.tomasky.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.analytics.agent.StatisticsAgent;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.ProgressView;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.DateAdapter2;
import com.quavoto.tomasky.adapter.RoomPriceGridAdapter;
import com.quavoto.tomasky.adapter.RoomTypeAdapter2;
import com.quavoto.tomasky.bean.RoomChangeBean;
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

//设置房量
public class RoomSetNumActivity extends AppCompatActivity {
    /**
     * Bundle key recording whether the refresh button was GONE when state was saved; onCreate
     * reads it back into mSavedStateIsPlaying.
     */
    private static final String STATE_IS_PLAYING = "isPlaying";
    private static final int UNDEFINED = -1;

    private FloatingActionButton refreshButton;

    /**
     * Width of the date window in columns. The grids get this many columns, and the request's end
     * date is the dateList entry at this index, so getNextDays must return more than this many
     * dates.
     */
    static int NEXT_DAY_NUM = 15;
    private static final String TAG = "RoomNumSettingActivity";

    private String mCategoryId;

    private Category category;
    /**
     * Start date of the shown window, in DateUtil.sdf format. The date picker replaces it, and the
     * side load views move it by five days, before each refresh.
     */
    String currDateStr;
    protected int mYear, mMonth, mDay;

    private boolean mSavedStateIsPlaying;
    private Toolbar mToolbar;
    Context context;
    OtaListEntity.OtaListBean otaList;
    private ProgressView roomStatusProgressView;

    TextView monthView, dayView;
    private SyncHorizontalScrollView boHorScrView;
    private SynchroScrollView leftSView;
    MyGridView stateGv;
    GridView roomGv, dateGv;
    View leftLoadView, rightLoadView;
    CustomScrollView rightSView;

    /**
     * Counts finished loads and failures. MyHandler hides the progress popup only when this is
     * already nonzero, so the first counted result leaves the popup alone.
     */
    int count;
    /**
     * Sequence of MyTask instances, raised in the task constructor. MyHandler installs a task's
     * adapter only while its number still equals this value.
     */
    int taskCounter;
    RoomTypeAdapter2 roomAdapter;// 房型adapter
    RoomPriceGridAdapter roomStatusAdapter;// 房量adapter
    private DateAdapter2 dateAdapter;

    private View dateView;

    private static final int REFRESH_COMPLETED = 38;
    /**
     * Row height shared with the adapters, set in initLayout to two thirds of columWidth. Being
     * static, it keeps the value last computed by any instance.
     */
    public static int topHeight;
    private static final int GET_ROOM_LIST_SUCCESS = 31;
    private static final int GET_ROOM_STATUS_SUCCESS = 35;
    private static final int GET_ROOM_STATUS_FAILED = 36;

    /**
     * Shows the progress popup and reloads the grid. The refresh button, a date change, onResume
     * and every save result send this message.
     */
    static final int REFRESH_ROOM_STATUS_ACTION = 37;

    private static final int SAVE_CHANGE_ROOM_NUM_SUCCESS = 33;
    private static final int SAVE_CHANGE_ROOM_NUM__FAILED = 34;

    private static final int GET_ROOM_LIST_FAILED = 32;
    ArrayList<RoomNumEntity.ListBean> roomTypeListBeanList;

    ArrayList<String> dateList;

    private Interpolator mInterpolator;

    private String eventId = "lotUpdateRoomNum";

    private static final String pageName = "设置房量";


    String eventId2 = "updateRoomNum";

    /**
     * Requests room types and their daily counts for the window starting at currDateStr. On a 200
     * status it updates the room column and starts MyTask for the count grid; each outcome reaches
     * MyHandler as a message.
     */
    private void getRoomTypeDatas() {

        dateList = DateUtil.getNextDays(currDateStr, NEXT_DAY_NUM);
        // Holds this request's list even if a later refresh assigns a new dateList first, so the
        // task pairs counts with the dates it asked for.
        final ArrayList<String> requestDates = dateList;

        SessionStore.getQueryString(context);

        int _accountId = 0;

        // With more than one strategy entry, the account id comes from an entry of strategy type
        // 2. The loop does not stop, so the last such entry wins, and with none the id stays 0.
        // With a null list or at most one entry, the listing's own account id is used.
        if (otaList.getAccountStrategyMap() != null && otaList.getAccountStrategyMap().size() > 1) {
            for (OtaListEntity.OtaListBean.AccountStrategyMapBean accountStrategyMapBean : otaList.getAccountStrategyMap()) {
                if (accountStrategyMapBean.getStrategyType() != null && (Integer) accountStrategyMapBean.getStrategyType() == 2) {
                    _accountId = (accountStrategyMapBean.getAccountId());
                }
            }
        } else _accountId = otaList.getAccountId();


        String queryString = SessionStore.getFisQueryString(context);

        // The window runs from currDateStr to the dateList entry at index NEXT_DAY_NUM, with the
        // session query string placed first.
        String url = Constants.GET_OTA_ROOM_TYPE + "?" + queryString +
                "&from=" + currDateStr + "&to=" + dateList.get(NEXT_DAY_NUM) + "&accountId=" + _accountId;

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // An empty body, or a status other than 200, reports a failure.
                if (!StringUtil.isNullOrEmpty(response)) {

                    RoomNumEntity roomNumEntity = JSON.parseObject(response, RoomNumEntity.class);

                    if (roomNumEntity.getStatus() == 200) {

                        // Replaces the room list outright; the edit dialog, saveRoomNumChange and
                        // the batch menu all read this same list later.
                        roomTypeListBeanList = (ArrayList<RoomNumEntity.ListBean>) roomNumEntity.getList();

                        roomAdapter.setRoomList(roomTypeListBeanList);

                        //显示房量

                        int count = roomTypeListBeanList.size();

                        // The room column grows with its rows: for example, 4 room types at a
                        // topHeight of 144 give a height of 576.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columWidth, count * topHeight);

                        roomGv.setLayoutParams(params);

                        // Builds the count grid off the main thread; its adapter comes back
                        // through REFRESH_COMPLETED.
                        showRoomStatus(roomTypeListBeanList, requestDates);

                        handler.sendEmptyMessage(GET_ROOM_STATUS_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_ROOM_STATUS_FAILED);
                    }

                } else {
                    handler.sendEmptyMessage(GET_ROOM_STATUS_FAILED);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.sendEmptyMessage(GET_ROOM_STATUS_FAILED);
            }
        });

        // Volley delivers both listeners on the main thread, so they can update the adapters and
        // views directly.
        TomatoApplication.volleyRequestQueue.add(request);

    }

    /**
     * One listener instance serves both the refresh button and the toolbar navigation clicks.
     */
    private View.OnClickListener mOnClickListener = new ButtonClickListener(this);
    /**
     * Width of one grid column: a fifth of the screen width stored in preferences.
     */
    int columWidth;

    /**
     * Stores only the category id and passes the OTA bean as a Serializable extra; onCreate reads
     * both back under the same keys.
     */
    public static Intent getStartIntent(Context context, Category category, OtaListEntity.OtaListBean otaListBean) {
        Intent intent = new Intent(context, RoomSetNumActivity.class);
        intent.putExtra("Category", category.getId());
        intent.putExtra("OtaListBean", otaListBean);
        return intent;
    }

    /**
     * Inflates the screen, sizes the columns from the stored screen width, wires the date and load
     * controls, and starts the first load. populate calls this after setTheme, so the layout
     * inflates with the category style.
     */
    private void initLayout() {
        setContentView(R.layout.room_setting_status_activity);

        // The handler and the selection list must exist before requestDatas runs at the end of
        // this method.
        handler = new MyHandler(this);

        selectedRoomBeans = new ArrayList<RoomNumEntity.ListBean.RoomDetailBean>();

        refreshButton = (FloatingActionButton) findViewById(R.id.fab_refresh);
        roomStatusProgressView = (ProgressView) findViewById(R.id.progress_room_status);
        refreshButton.setImageResource(R.drawable.ic_refresh);

        // Restores the refresh button's hidden state saved by onSaveInstanceState.
        if (mSavedStateIsPlaying) {
            refreshButton.hide();
        } else {
            refreshButton.show();
        }

        refreshButton.setOnClickListener(mOnClickListener);

        SharedPreferences setting = context.getSharedPreferences("cookie_tomato", Context.MODE_APPEND);
        int screenWidth = setting.getInt(SessionStore.screenWidthKey, 0);
        // A missing width reads as 0, which makes every column and row 0 wide. With a stored width
        // of 1080, columWidth is 216 and topHeight is 216*2/3 = 144.
        columWidth = screenWidth / 5;
        topHeight = columWidth * 2 / 3;


        dateView = findViewById(R.id.date_view);
        monthView = (TextView) findViewById(R.id.month_view);
        dayView = (TextView) findViewById(R.id.day_view);
        dateView.setLayoutParams(new RelativeLayout.LayoutParams(columWidth, topHeight));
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

        // Hands the date-header scroller and the left-column scroller to the right grid's scroll
        // view.
        rightSView.setScrollView(boHorScrView, leftSView);


        final Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        String[] MONTH_NAMES = context.getResources().getStringArray(R.array.month_names);

        // The window starts today. mMonth is 0-based from Calendar, which matches its use as an
        // index into month_names.
        currDateStr = DateUtil.sdf.format(calendar.getTime());

        monthView.setText(MONTH_NAMES[mMonth]);
        dayView.setText("" + mDay);

        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                        mYear = dialog.getYear();
                        String[] MONTH_NAMES = context.getResources().getStringArray(R.array.month_names);
                        mMonth = getMonth();
                        mDay = getDay();
                        monthView.setText(MONTH_NAMES[mMonth]);
                        dayView.setText("" + mDay);

                        long selectDate = dialog.getDate();
                        String date = DateUtil.dateFormat(selectDate);

                        // Picking the same date only closes the dialog; a different date becomes
                        // the new start and reloads the grid.
                        if (currDateStr.equals(date)) {
                            currDateStr = date;
                        } else {
                            currDateStr = date;
                            handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
                        }

                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }
                };

                ((DatePickerDialog.Builder) builder).positiveAction(context.getResources().getString(R.string.confirm)).negativeAction(context.getResources().getString(R.string.cancel));

                DialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
            }
        });

        leftLoadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moves the window five days earlier and reloads; the right load view below moves
                // it five days later.
                currDateStr = DateUtil.addDate(currDateStr, -5);
                handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);

            }
        });

        rightLoadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currDateStr = DateUtil.addDate(currDateStr, 5);
                handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);

            }
        });

        // roomTypeListBeanList is still null when the adapter is created here; the response later
        // supplies the rows through setRoomList.
        roomAdapter = new RoomTypeAdapter2(context, roomTypeListBeanList, columWidth, topHeight);
        roomGv.setAdapter(roomAdapter);


        dateList = DateUtil.getNextDays(currDateStr, NEXT_DAY_NUM);

        // Date header adapter; clicking a date does nothing here.
        dateAdapter = new DateAdapter2(context, dateList, 2, columWidth, topHeight) {
            @Override
            public void convertViewClick(String date) {

            }
        };

        dateGv.setAdapter(dateAdapter);

        int oneDateParam = columWidth;

        // Header width is columWidth times the number of dates. REFRESH_COMPLETED later resizes it
        // to NEXT_DAY_NUM columns.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(oneDateParam * dateList.size(), topHeight);
        dateGv.setLayoutParams(layoutParams);
        dateGv.setNumColumns(dateList.size());


        requestDatas();
    }


    /**
     * Colors and titles the toolbar from the category.
     */
    private void initToolbar(Category category) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_activity_room_status);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, category.getTheme().getPrimaryColor()));
        mToolbar.setTitle(category.getName());
        setSupportActionBar(mToolbar);
        // Navigation clicks go to ButtonClickListener, which goes back when the clicked view has
        // no id and the up string as its content description.
        mToolbar.setNavigationOnClickListener(mOnClickListener);


        if (mSavedStateIsPlaying) {
            setToolbarElevation(false);
        }

    }


    /**
     * Applies elevation only from Lollipop on; on earlier versions the call does nothing.
     */
    public void setToolbarElevation(boolean elevate) {
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            float elevation = elevate ?
                    getResources().getDimension(R.dimen.elevation_header) : 0f;
            mToolbar.setElevation(elevation);
        }
    }

    /**
     * A null id finishes the activity before any view exists, which leaves handler and
     * refreshButton null. setTheme runs before initLayout so the inflated views take the category
     * style.
     */
    private void populate(String categoryId) {
        if (categoryId == null) {
            Log.w(TAG, "Didn't find a category. Finishing");
            finish();
            return;
        }
        category = QuizDatabaseHelper.getCategory(this, categoryId);
        setTheme(category.getTheme().getStyleId());


        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, category.getTheme().getPrimaryDarkColor()));
        }


        initLayout();
        initToolbar(category);
    }


    private ArrayList<RoomNumEntity.ListBean.RoomDetailBean> selectedRoomBeans;

    /**
     * MyHandler's refresh path: clears the selection and refetches for the current currDateStr.
     */
    final void refreshRoomList() {

        selectedRoomBeans.clear();

        getRoomTypeDatas();
    }

    private void requestDatas() {
        selectedRoomBeans.clear();
        getRoomTypeDatas();
    }

    /**
     * Posts one room-count change for the dates from through to. The result is reported as
     * SAVE_CHANGE_ROOM_NUM_SUCCESS or SAVE_CHANGE_ROOM_NUM__FAILED, and both reload the grid. The
     * form fields are built in getParams when Volley sends the request, so they read otaList and
     * roomTypeListBeanList as they are at that moment.
     */
    final void saveRoomNumChange(final String from,
                                 final String to, final int roomTypeId,
                                 final int otaRoomTypeId,
                                 final int bindingRoomNumber,
                                 final int roomNum) {
        StringRequest request = new StringRequest(Request.Method.POST, Constants.SAVE_ROOM_NUNM_CHANGE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // A null body sends no message, so no toast and no reload follow. A body whose
                // status is not 200, or that parses to null, counts as a failure.
                if (response != null) {

                    SaveRoomChangeEntity saveRoomChangeEntity = JSON.parseObject(response.toString(), SaveRoomChangeEntity.class);

                    if (saveRoomChangeEntity != null && 200 == saveRoomChangeEntity.getStatus()) {
                        handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM__FAILED);
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM__FAILED);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The session fields form the base of the POST form, and the save fields are added
                // to that map.
                Map<String, String> params = SessionStore.getFisHeaders(context);
                params.put("otaId", otaList.getOtaId() + "");

                params.put("from", from);
                params.put("to", to);

                // Chooses the account the same way as getRoomTypeDatas. The one difference: with
                // several entries and no type-2 entry, no accountId field is sent at all.
                if (otaList.getAccountStrategyMap() != null && otaList.getAccountStrategyMap().size() > 1) {
                    for (OtaListEntity.OtaListBean.AccountStrategyMapBean accountStrategyMapBean : otaList.getAccountStrategyMap()) {
                        if (accountStrategyMapBean.getStrategyType() != null && (Integer) accountStrategyMapBean.getStrategyType() == 2) {
                            params.put("accountId", accountStrategyMapBean.getAccountId() + "");
                        }
                    }
                } else params.put("accountId", otaList.getAccountId() + "");

                ArrayList<RoomChangeBean> roomChangeBeens = new ArrayList<RoomChangeBean>();

                // For OTA id 107, roomTypeId is compared with each listing's parsed string room
                // type id, and every match adds a change carrying that listing's otaRoomTypeId,
                // ignoring the caller's. Every other OTA sends one change built from the caller's
                // ids.
                if (otaList.getOtaId() == 107) {
                    for (RoomNumEntity.ListBean listBean : roomTypeListBeanList) {

                        if (roomTypeId == Integer.valueOf(listBean.getQunarRoomTypeId())) {
                            RoomChangeBean roomChangeBean = new RoomChangeBean();
                            roomChangeBean.setBindingRoomNumber(bindingRoomNumber + "");
                            roomChangeBean.setOtaRoomTypeId(listBean.getOtaRoomTypeId());
                            roomChangeBean.setRoomNum(roomNum + "");
                            roomChangeBeens.add(roomChangeBean);
                        }
                    }
                } else {
                    RoomChangeBean roomChangeBean = new RoomChangeBean();

                    roomChangeBean.setBindingRoomNumber(bindingRoomNumber + "");
                    roomChangeBean.setOtaRoomTypeId(otaRoomTypeId);
                    roomChangeBean.setRoomNum(roomNum + "");
                    roomChangeBeens.add(roomChangeBean);
                }

                // Sends the changes as a JSON array string, even when it holds a single entry.
                params.put("changes", new Gson().toJson(roomChangeBeens));

                return params;
            }
        };
        TomatoApplication.volleyRequestQueue.add(request);
    }

    //按日期和OTA房型索引房量明细，并生成房量表格adapter
    class MyTask implements Runnable {

        List<RoomNumEntity.ListBean> roomStatusBeans;
        final ArrayList<String> taskDateList;
        final ArrayList<RoomNumEntity.ListBean> taskRoomTypes;
        /**
         * Taken from taskCounter when the task is built on the main thread; it lets MyHandler drop
         * results of superseded loads.
         */
        final int taskSeq;

        MyTask(List<RoomNumEntity.ListBean> roomStatusBeans, ArrayList<String> dates) {
            this.roomStatusBeans = roomStatusBeans;
            this.taskDateList = dates;
            // Captures the room list now, so a response that later replaces roomTypeListBeanList
            // does not change the rows this task builds.
            this.taskRoomTypes = roomTypeListBeanList;
            this.taskSeq = ++taskCounter;
        }

        @Override
        public void run() {
            HashMap<String, RoomNumEntity.ListBean.RoomDetailBean> roomDetailBeanHashMap = new HashMap<String, RoomNumEntity.ListBean.RoomDetailBean>();

            for (int i = 0; i < roomStatusBeans.size(); i++) {

                for (RoomNumEntity.ListBean.RoomDetailBean rdi : roomStatusBeans.get(i).getRoomDetail()) {

                    // Indexes each detail by date and OTA room type id. For example, a detail for
                    // type 12 on date d gets the key d + "_12"; a repeated key keeps the last
                    // detail seen.
                    roomDetailBeanHashMap.put(rdi.getRoomDate() + "_" + rdi.getOtaRoomTypeId(), rdi);
                }
            }


            // The adapter is built on this worker thread and put on the grid by the handler on
            // the main thread.
            final RoomPriceGridAdapter taskAdapter = new RoomPriceGridAdapter(context, roomDetailBeanHashMap, taskDateList, taskRoomTypes, columWidth, topHeight, dateGv) {
                @Override
                public void convertViewClick(Object[] objects) {
                    // objects holds the date, the room type row and a click type. Only type 1
                    // opens the edit dialog; any other type, or a null row, stops after the
                    // analytics event.
                    int type = (int) objects[2];
                    final RoomNumEntity.ListBean roomTypeBean = (RoomNumEntity.ListBean) objects[1];
                    final String date = (String) objects[0];
                    StatisticsAgent.onEvent(context, eventId2);

                    if (roomTypeBean != null) {
                        switch (type) {
                            case 1:
                                // The dialog keeps its own count starting at 0, not the cell's
                                // current value. The plus and minus views change it by one and
                                // rewrite the field, with no limit checked.
                                Dialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                                    @Override
                                    protected void onBuildDone(com.rey.material.app.Dialog dialog) {
                                        dialog.layoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                        roomNumEdit = (EditText) dialog.findViewById(R.id.num_edit);
                                        add = (TextView) dialog.findViewById(R.id.add);
                                        down = (TextView) dialog.findViewById(R.id.down);
                                        roomNumEdit.setText(roomNum + "");

                                        add.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                roomNum = roomNum + 1;
                                                roomNumEdit.setText(roomNum + "");
                                            }
                                        });

                                        down.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                roomNum = roomNum - 1;

                                                roomNumEdit.setText(roomNum + "");
                                            }
                                        });

                                    }

                                    EditText roomNumEdit;
                                    TextView add, down;
                                    int roomNum = 0;


                                    // Cancelling dismisses the dialog and reloads the grid.
                                    @Override
                                    public void onNegativeActionClicked(DialogFragment fragment) {

                                        super.onNegativeActionClicked(fragment);

                                        fragment.dismiss();

                                        handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
                                    }

                                    // The saved value is read from the edit field, so a typed
                                    // number overrides the buttons. Text that is not an integer
                                    // returns without saving.
                                    @Override
                                    public void onPositiveActionClicked(DialogFragment fragment) {
                                        super.onPositiveActionClicked(fragment);

                                        //修改房值

                                        try {
                                            roomNum = Integer.valueOf(roomNumEdit.getText().toString());
                                        } catch (NumberFormatException e) {
                                            return;
                                        }

                                        // from and to are both the clicked date, so one edit
                                        // changes one day. For OTA 107 the parsed string room type
                                        // id is passed, so saveRoomNumChange can match every
                                        // listing that shares it.
                                        if (otaList.getOtaId() == 107) {
                                            saveRoomNumChange(date, date, Integer.valueOf(roomTypeBean.getQunarRoomTypeId()), roomTypeBean.getOtaRoomTypeId(), roomTypeBean.getBindingRoomNumber(), roomNum);
                                        } else {
                                            saveRoomNumChange(date, date, roomTypeBean.getRoomTypeId(), roomTypeBean.getOtaRoomTypeId(), roomTypeBean.getBindingRoomNumber(), roomNum);
                                        }

                                    }
                                };

                                ((SimpleDialog.Builder) builder).title("设置房量").positiveAction(context.getResources().getString(R.string.dialog_ok)).negativeAction(context.getResources().getString(R.string.dialog_cancel))
                                        .contentView(R.layout.setting_room_edit);


                                DialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);

                                break;
                        }
                    }
                }
            };
            // Each finished task reinstalls the scroll callbacks. A left or right scroll shows
            // that side's load view and schedules its hide task; any pending hide is removed
            // first, so repeated scrolls restart the 2000 ms timer.
            rightSView.setScrollLoad(new CustomScrollView.ScrollLoad() {

                @Override
                public void scrollLeft() {
                    leftLoadView.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(leftRunnable);
                    handler.postDelayed(leftRunnable, 2000);
                }

                @Override
                public void scrollDown() {

                }

                @Override
                public void scrollUp() {

                }

                @Override
                public void scrollRight() {
                    rightLoadView.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(rightRunnable);
                    handler.postDelayed(rightRunnable, 2000);
                }

            }, rightSView.getMeasuredWidth());
            // Hands the adapter and its sequence number to the main thread, which is the only
            // place the grid is changed.
            handler.obtainMessage(REFRESH_COMPLETED, taskSeq, 0, taskAdapter).sendToTarget();
        }
    }

    /**
     * Starts a new thread for every load, so several can run at once; taskSeq decides which result
     * is shown.
     */
    final void showRoomStatus(final List<RoomNumEntity.ListBean> roomStatusBeans, final ArrayList<String> dates) {

        new Thread(new MyTask(roomStatusBeans, dates)).start();
    }

    Runnable leftRunnable = new HideLeftLoadTask(this);
    Runnable rightRunnable = new HideRightLoadTask(this);

    /**
     * Created in initLayout; stays null when populate finishes early.
     */
    MyHandler handler = null;

    /**
     * Built on the main thread with the no-argument Handler constructor, so it runs there. It
     * turns request results into toasts, popup changes and grid updates.
     */
    class MyHandler extends Handler {

        final RoomSetNumActivity activity;

        MyHandler(RoomSetNumActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case GET_ROOM_LIST_FAILED:

                    PromptManager.showToast(activity.context, R.string.webservice_connection_failed);
                    break;

                // Toasts the failure and, after the first counted result, hides the popup that the
                // refresh showed.
                case GET_ROOM_STATUS_FAILED:
                    PromptManager.showToast(activity.context, R.string.webservice_connection_failed);
                    if (activity.count != 0)
                        PromptManager.hidePopupWindow();
                    activity.count++;
                    break;


                case REFRESH_ROOM_STATUS_ACTION:
                    // The popup is posted behind this message while the request is queued at once,
                    // so the popup appears after refreshRoomList has run.
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            PromptManager.showPopupWindow(activity.context, activity.getWindow().getDecorView());
                        }
                    });
                    activity.refreshRoomList();
                    break;
                case REFRESH_COMPLETED:
                    // Only the newest task's adapter is installed; an older one ending later is dropped.
                    if (msg.arg1 == activity.taskCounter) {
                        activity.roomStatusAdapter = (RoomPriceGridAdapter) msg.obj;
                        activity.stateGv.setAdapter(activity.roomStatusAdapter);
                    }
                    //设置动态宽度
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            activity.columWidth * NEXT_DAY_NUM, LinearLayout.LayoutParams.MATCH_PARENT);
                    // The layout is set even when the adapter was dropped. The count grid and date
                    // header become NEXT_DAY_NUM columns of columWidth, for example 15 × 216 =
                    // 3240 pixels wide.
                    activity.stateGv.setLayoutParams(params);
                    activity.stateGv.setColumnWidth(activity.columWidth);

                    activity.stateGv.setNumColumns(NEXT_DAY_NUM);

                    //设置横向滚动的日期宽度

                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(activity.columWidth * NEXT_DAY_NUM, topHeight);
                    activity.dateGv.setLayoutParams(params2);
                    activity.dateGv.setNumColumns(NEXT_DAY_NUM);


                    // The first counted result never hides the popup; initLayout's own load starts
                    // without showing one.
                    if (activity.count != 0)
                        PromptManager.hidePopupWindow();
                    activity.count++;
                    break;
                // Success and failure both reload the grid, so it shows the server's counts either
                // way.
                case SAVE_CHANGE_ROOM_NUM_SUCCESS:
                    PromptManager.showToast(activity.context, "成功");
                    activity.handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
                    break;
                case SAVE_CHANGE_ROOM_NUM__FAILED:
                    PromptManager.showToast(activity.context, "失败");
                    activity.handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
                    break;

            }
        }
    }

    /**
     * Returns the lowercase hex MD5 of str's bytes in the platform default charset, two digits per
     * byte. Returns an empty string if MD5 is unavailable.
     */
    public String obtMd5(String str) {
        String encode = "";
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算md5函数
            md.update(str.getBytes());
            byte[] digest = md.digest();

            StringBuffer hexStr = new StringBuffer();
            int num;
            for (int i = 0; i < digest.length; i++) {
                // Bytes are signed: -1 becomes 255 and prints as "ff". Values under 16 get a
                // leading zero, so 10 prints as "0a".
                num = digest[i];
                if (num < 0) {
                    num += 256;
                }
                if (num < 16) {
                    hexStr.append("0");
                }
                hexStr.append(Integer.toHexString(num));
            }
            encode = hexStr.toString();

        } catch (NoSuchAlgorithmException e) {
        }

        return encode;
    }

    @Override
    public void onBackPressed() {
        // When populate finished early the button was never found, so back proceeds at once.
        if (refreshButton == null) {
            super.onBackPressed();
            return;
        }
        // Shrinks the refresh button after a 100 ms delay and only then goes back. The back step
        // is skipped if the activity is already finishing, or from API 17 on, already destroyed.
        ViewCompat.animate(refreshButton)
                .scaleX(0f)
                .scaleY(0f)
                .setInterpolator(mInterpolator)
                .setStartDelay(100)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onAnimationEnd(View view) {
                        if (!isFinishing()) {
                            if (!VersionUtil.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)
                                    || !isDestroyed()) {
                                RoomSetNumActivity.super.onBackPressed();
                            }
                        }
                    }
                }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mCategoryId = getIntent().getStringExtra("Category");
        mInterpolator = new FastOutSlowInInterpolator();
        // Read before populate runs, so initLayout and initToolbar know whether to hide the button
        // and flatten the toolbar.
        if (savedInstanceState != null) {
            mSavedStateIsPlaying = savedInstanceState.getBoolean(STATE_IS_PLAYING);
        }
        super.onCreate(savedInstanceState);
        StatisticsAgent.setActivityTracking(false);
        context = this;
        // The OTA listing must be present, since getRoomTypeDatas reads it without a null check.
        otaList = (OtaListEntity.OtaListBean) getIntent().getSerializableExtra("OtaListBean");
        populate(mCategoryId);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.setting_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.piliang_menu:

                StatisticsAgent.onEvent(context, eventId);

                // The batch screen opens only with a non-empty room list and an OTA listing;
                // otherwise a toast reports the empty list.
                if (roomTypeListBeanList != null && roomTypeListBeanList.size() > 0 && otaList != null)
                    ActivityCompat.startActivity(this, BatchChangeRoomNumActivity.getStartIntent(this, category, roomTypeListBeanList, otaList), null);
                else
                    PromptManager.showToast(context, "房型列表为空");


                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Ends the analytics page started in onResume, before the platform pause.
        StatisticsAgent.onPageEnd(pageName);
        StatisticsAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatisticsAgent.onPageStart(pageName);
        StatisticsAgent.onResume(this);
        // Every resume reloads the grid; handler exists once onCreate has run initLayout, which it
        // skips when no category was given.
        if (category != null) {
            handler.sendEmptyMessage(REFRESH_ROOM_STATUS_ACTION);
        }
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Marks the button as hidden exactly when it is GONE; onCreate restores this into
        // mSavedStateIsPlaying.
        outState.putBoolean(STATE_IS_PLAYING, refreshButton.getVisibility() == View.GONE);
        super.onSaveInstanceState(outState);
    }


}
