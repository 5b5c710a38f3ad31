/*
 * Lets the user pick a date range and a set of room types, then sends one POST that opens or
 * closes those rooms for a single sales channel on every day of the range. onCreate reads the
 * room-type list and the channel from the intent and resets every open flag. For channel id 107 it
 * also builds a list with one entry per getQunarRoomTypeId. populate applies the category theme
 * and calls initLayout, which binds the views and wires the listeners in initView. Tapping a row
 * toggles its flag, open or close checks the dates and calls saveRoomNumChange, and the Volley
 * callbacks report back through MyHandler, which either finishes the screen or re-enables the
 * buttons.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.analytics.agent.StatisticsAgent;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.RoomTypeAdapter;
import com.quavoto.tomasky.bean.CloseRoomBean;
import com.quavoto.tomasky.bean.DateBean;
import com.quavoto.tomasky.bean.SetRoomBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.entity.OtaListEntity.OtaListBean;
import com.quavoto.tomasky.entity.RoomNumEntity.ListBean;
import com.quavoto.tomasky.entity.SaveRoomChangeEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.helper.VersionUtil;
import com.quavoto.tomasky.interfaces.OnTextViewClickListener;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.view.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class BatchChangeOpenRoomActivity extends AppCompatActivity {

    private static final String TAG = "BatchChangeRoomNum";
    /**
     * Used both as the toolbar title and as the page name reported to StatisticsAgent in onResume
     * and onPause.
     */
    private static final String pageName = "批量开关房";

    private String mCategoryId;

    ProgressDialog progressDialog;
    MyHandler handler;

    /**
     * Message codes posted to handler; the two save codes come from the Volley callbacks in
     * saveRoomNumChange.
     */
    private static final int NETWORK_FAILURE = 14;
    private static final int SAVE_CHANGE_ROOM_NUM_SUCCESS = 15;
    private static final int SAVE_CHANGE_ROOM_NUM__FAILED = 16;

    Context context;

    private static final int UNDEFINED = -1;

    /**
     * Both start as today's date in populate and are replaced by the pickers;
     * getDatesBetweenTwoDate parses them with the pattern yyyy-MM-dd.
     */
    String startDate;//开始时间
    String endDate;//结束时间

    private Toolbar mToolbar;

    Button startDateButton;//选择开始周期按钮
    Button toDateButton;//选择结束时间按钮

    RecyclerView roomTypeListView;//可售房型列表

    TextView open;//递交按钮
    TextView close;//递交按钮
    TextView cancel;//取消按钮

    ScrollView scrollView;
    TextView forcusText;

    /**
     * roomTypeList is the full list from the intent. roomTypeListQunaer is filled only when the
     * channel id is 107 and holds the same ListBean objects, one per getQunarRoomTypeId, so a flag
     * set through it is visible in roomTypeList too.
     */
    ArrayList<ListBean> roomTypeList;//可售房型列表
    /**
     * Rebuilt by getChangedRoom on each save and holds only the entries whose open flag is 1.
     */
    ArrayList<ListBean> changedRoomList;//已经修改的房型列表
    ArrayList<ListBean> roomTypeListQunaer;//可售房型列表
    /**
     * Its getOtaId decides which list the adapter shows and how the request rows are built; its
     * account fields choose the account id that is sent.
     */
    OtaListBean otaList;//房量渠道列表

    private RoomTypeAdapter adapter;

    /**
     * 获取已经修改了的房量List
     */
    private void getChangedRoom() {
        // Created on first use, then cleared, so each call reflects only the current flags and a
        // row deselected since the last attempt drops out.
        if (changedRoomList == null) {
            changedRoomList = new ArrayList<ListBean>();
        }
        changedRoomList.clear();
        // Reads the same list the adapter was given in initView, so the rows the user toggled are
        // the ones counted here.
        if (otaList.getOtaId() == 107) {
            for (ListBean roomtype : roomTypeListQunaer) {
                if (roomtype.getOpenRoomFlag() == 1) {
                    changedRoomList.add(roomtype);
                }
            }
        } else {
            for (ListBean roomtype : roomTypeList) {
                if (roomtype.getOpenRoomFlag() == 1) {
                    changedRoomList.add(roomtype);
                }
            }
        }
    }

    /**
     * 获得两个日期间的所有日期
     */
    public static List<String> getDatesBetweenTwoDate(String startDate, String endDate) {
        // Returns every day from startDate to endDate inclusive. With start day D and end day D+2,
        // the loop adds D+1, stops when the calendar reaches D+2, and the final check appends
        // endDate, giving D, D+1, D+2. Equal dates, or an end before the start, give only
        // startDate.
        Date dBegin = DateUtil.fmtStrToDate(startDate, "yyyy-MM-dd");
        Date dEnd = DateUtil.fmtStrToDate(endDate, "yyyy-MM-dd");
        List<String> lDate = new ArrayList<String>();
        // startDate and endDate go into the list exactly as passed in; only the days in between go
        // through DateUtil.dateFormat.
        lDate.add(startDate);
        Calendar calBegin = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        calBegin.setTime(dBegin);
        // Each pass moves one day forward and stops as soon as that day is not before dEnd, so the
        // end day is never added inside the loop.
        while (true) {
            // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
            calBegin.add(Calendar.DAY_OF_MONTH, 1);
            //测试此日期是否在指定日期之后
            if (!dEnd.after(calBegin.getTime())) {
                break;
            }
            lDate.add(DateUtil.dateFormat(calBegin.getTime()));
        }
        // Added separately so that a one-day range yields a single entry rather than the same date
        // twice.
        if (dEnd.after(dBegin)) {
            lDate.add(endDate);
        }
        return lDate;
    }


    /**
     * Builds the intent that starts this activity.
     *
     * @param context  The activity that is starting this activity
     * @param category The category whose theme is used
     */
    public static Intent getStartIntent(Context context, Category category, ArrayList<ListBean> roomTypeList, OtaListBean otaList) {
        // Only the category id travels in the intent, not the Category itself. onCreate reads
        // these three keys back, so the lists must be sent under exactly these names.
        Intent intent = new Intent(context, BatchChangeOpenRoomActivity.class);
        intent.putExtra("Category", category.getId());
        intent.putExtra("RoomTypeListBean", roomTypeList);
        intent.putExtra("OtaListBean", otaList);
        return intent;
    }

    private void initLayout() {
        // ButterKnife.bind fills the view fields. It has to follow setContentView and come before
        // initView, which uses those fields at once.
        setContentView(R.layout.activity_batch_change_open);
        ButterKnife.bind(this);
        initView();
    }

    private void initToolbar(Category category) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_activity_statement);
        // The colour comes from the category's theme, the same theme populate has already applied
        // to the window.
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, category.getTheme().getPrimaryColor()));
        mToolbar.setTitle(pageName);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence description = v.getContentDescription();
                // Only a click on a view carrying the up-navigation content description goes back,
                // and it calls AppCompatActivity's onBackPressed directly.
                if (description != null && description.equals(getString(R.string.up))) {
                    BatchChangeOpenRoomActivity.super.onBackPressed();
                }
            }
        });
    }

    private void initView() {
        // Prepared here as non-cancelable; MyHandler dismisses it on success.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("等待数据返回..");
        progressDialog.setCancelable(false);

        // Both buttons start with the default range, today to today, which populate sets before
        // calling initLayout.
        startDateButton.setText(startDate);
        toDateButton.setText(endDate);

        //开始时间按钮监听
        startDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The button turns red with white text while its picker is open and returns to the
                // normal look on either action. The chosen date is stored without checks; those
                // run only when open or close is tapped.
                startDateButton.setBackgroundResource(R.drawable.red_btn_bg);
                startDateButton.setTextColor(Color.WHITE);
                Dialog.Builder builder =
                        new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light){
                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                        startDateButton.setBackgroundResource(R.drawable.normal_btn_bg);
                        startDateButton.setTextColor(getResources().getColor(R.color.text_grey));
                        fragment.dismiss();
                    }

                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog)fragment.getDialog();
                        String date = DateUtil.dateFormat(dialog.getDate());
                        startDateButton.setText(date);
                        startDate = date;
                        startDateButton.setBackgroundResource(R.drawable.normal_btn_bg);
                        startDateButton.setTextColor(getResources().getColor(R.color.text_grey));
                        super.onPositiveActionClicked(fragment);
                    }
                }
                .positiveAction(context.getResources().getString(R.string.confirm))
                .negativeAction(context.getResources().getString(R.string.cancel));

                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }
        });

        //结束时间按钮监听
        toDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                toDateButton.setBackgroundResource(R.drawable.red_btn_bg);
                toDateButton.setTextColor(Color.WHITE);
                Dialog.Builder builder =
                        new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light){
                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                        toDateButton.setBackgroundResource(R.drawable.normal_btn_bg);
                        toDateButton.setTextColor(getResources().getColor(R.color.text_grey));
                        fragment.dismiss();
                    }

                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog)fragment.getDialog();
                        String date = DateUtil.dateFormat(dialog.getDate());
                        toDateButton.setText(date);
                        // Mirrors the start picker but writes into endDate.
                        endDate = date;
                        toDateButton.setBackgroundResource(R.drawable.normal_btn_bg);
                        toDateButton.setTextColor(getResources().getColor(R.color.text_grey));
                        super.onPositiveActionClicked(fragment);
                    }
                }
                        .positiveAction(context.getResources().getString(R.string.confirm))
                        .negativeAction(context.getResources().getString(R.string.cancel));

                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }
        });

        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
        roomTypeListView.setHasFixedSize(true);
        roomTypeListView.setLayoutManager(layoutManager);

        // The adapter shows the deduplicated list for channel 107 and the full list otherwise. The
        // click listener below and getChangedRoom pick their list with the same test, so adapter
        // positions match list indexes.
        if (otaList.getOtaId() == 107) {
            adapter = new RoomTypeAdapter(context, roomTypeListQunaer);
        } else {
            adapter = new RoomTypeAdapter(context, roomTypeList);
        }

        roomTypeListView.setAdapter(adapter);

        adapter.setOnTextViewClickListener(new OnTextViewClickListener() {
            @Override
            public void OnTextViewClick(int viewId, int position) {
                if (otaList.getOtaId() == 107) {
                    // A tap flips the row between 0 and 1; any value other than 0 becomes 0.
                    if (roomTypeListQunaer.get(position).getOpenRoomFlag() == 0) {
                        roomTypeListQunaer.get(position).setOpenRoomFlag(1);
                    } else {
                        roomTypeListQunaer.get(position).setOpenRoomFlag(0);
                    }
                } else {
                    if (roomTypeList.get(position).getOpenRoomFlag() == 0) {
                        roomTypeList.get(position).setOpenRoomFlag(1);
                    } else {
                        roomTypeList.get(position).setOpenRoomFlag(0);
                    }
                }
            }
        });

        //开房按钮监听
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // open refuses a start after the end, then refuses a gap over 30 days, so 30 days
                // is accepted and 31 is not. It then sends type 1, which becomes OPEN in the
                // request.
                if (DateUtil.compareToCalendar(startDate, endDate, DateUtil.DATE_FORMAT)) {
                    PromptManager.showToast(context, "开始时间不能大于结束时间");
                } else if (DateUtil.daysBetween(startDate, endDate) > 30) {
                    PromptManager.showToast(context, "你最多可以选择30天的时间段");
                } else {
                    saveRoomNumChange(1);
                }
            }
        });

        //关房按钮监听
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // close first compares today with startDate and refuses with the today-or-later
                // prompt. It then applies the same order check and 30-day limit as open before
                // sending type 0.
                if (DateUtil.compareToCalendar(DateUtil.dateFormat(new Date()), startDate, DateUtil.DATE_FORMAT)) {
                    PromptManager.showToast(context, "请选择今天或今天以后的日期");
                } else if (DateUtil.compareToCalendar(startDate, endDate, DateUtil.DATE_FORMAT)) {
                    PromptManager.showToast(context, "开始时间不能大于结束时间");
                } else if (DateUtil.daysBetween(startDate, endDate) > 30) {
                    PromptManager.showToast(context, "你最多可以选择30天的时间段");
                } else {
                    saveRoomNumChange(0);
                }
            }
        });

        //取消按钮监听
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Gives the initial focus to forcusText when the screen opens, rather than to the list or
        // a button.
        forcusText.setFocusable(true);
        forcusText.setFocusableInTouchMode(true);
        forcusText.requestFocus();

    }

    private void populate(String categoryId) {
        Category category;

        // A null category id ends the activity before any layout is set.
        if (categoryId == null) {
            Log.w(TAG, "Didn't find a category. Finishing");
            finish();
            return;
        }
        category = QuizDatabaseHelper.getCategory(this, categoryId);

        int theme = category.getTheme().getStyleId();
        // setTheme runs before initLayout calls setContentView, because a theme set after
        // inflation does not restyle views already created.
        setTheme(theme);

        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            getWindow().setStatusBarColor(
                    ContextCompat.getColor(this, category.getTheme().getPrimaryDarkColor()));
        }

        endDate = DateUtil.dateFormat(new Date());
        startDate = DateUtil.dateFormat(new Date());

        initLayout();
        initToolbar(category);
    }

    /**
     * Type 0 sends CLOSE and any other value sends OPEN. The changed list is rebuilt first; if
     * nothing is flagged, the user only gets a toast and no request is made.
     */
    final void saveRoomNumChange(final int type) {
        StringRequest request;
        getChangedRoom();

        if (changedRoomList.size() == 0) {
            PromptManager.showToast(context, "没有可修改的房型");
        } else {
            // While the request runs, a popup covers the window and all three buttons are
            // disabled, so a second tap cannot send a duplicate. Only the failure message turns
            // them back on.
            PromptManager.showPopupWindow(context, getWindow().getDecorView());
            open.setEnabled(false);
            close.setEnabled(false);
            cancel.setEnabled(false);
            request = new StringRequest(Request.Method.POST, Constants.SET_ROOM_NUNM_CHANGE, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    SaveRoomChangeEntity saveRoomChangeEntity;
                    if (response != null) {
                        try {
                            // A body that fastjson cannot parse counts as a failure, as does any
                            // status other than 200.
                            saveRoomChangeEntity = JSON.parseObject(response.toString(), SaveRoomChangeEntity.class);
                        } catch (Exception e) {
                            saveRoomChangeEntity = null;
                        }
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
                    // Network errors, including a timeout after the retry, send the same failure
                    // message, so both paths end in MyHandler.
                    handler.sendEmptyMessage(SAVE_CHANGE_ROOM_NUM__FAILED);
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> fisHeaders = SessionStore.getFisHeaders(context);
                    SetRoomBean setRoo = new SetRoomBean();
                    // innId comes from the session map as text and is parsed to an Integer.
                    setRoo.setInnId(Integer.valueOf(fisHeaders.get("innId")));
                    setRoo.setOtaId(otaList.getOtaId());
                    // With more than one account strategy, the account id of the last strategy
                    // whose type is 2 is used, and if none has type 2 no account id is set. For
                    // example, strategies of types 1 and 2 give the type-2 account. With a null
                    // list or at most one entry, the channel's own account id is used.
                    if (otaList.getAccountStrategyMap() != null && otaList.getAccountStrategyMap().size() > 1) {
                        for (OtaListBean.AccountStrategyMapBean strategy : otaList.getAccountStrategyMap()) {
                            if (strategy.getStrategyType() != null && 2 == (Integer) strategy.getStrategyType()) {
                                setRoo.setAccountId(strategy.getAccountId());
                            }
                        }
                    } else {
                        setRoo.setAccountId(otaList.getAccountId());
                    }

                    ArrayList<CloseRoomBean> oRoomTypes = new ArrayList<CloseRoomBean>();
                    List<String> dates = getDatesBetweenTwoDate(startDate, endDate);
                    // Every CloseRoomBean below shares this one dateBeans list, so each room type
                    // is opened or closed on the same days.
                    ArrayList<DateBean> dateBeans = new ArrayList<>();

                    for (String date : dates) {
                        DateBean dateBean = new DateBean();
                        dateBean.setCloseDate(date);
                        dateBeans.add(dateBean);
                    }

                    if (type == 0) {
                        setRoo.setType("CLOSE");
                    } else {
                        setRoo.setType("OPEN");
                    }
                    //107渠道按去重后的房型匹配全部房型,其他的渠道循环的是变化的房型列表
                    if (otaList.getOtaId() == 107) {
                        // Each selected deduplicated entry is expanded back to every full-list row
                        // with the same getQunarRoomTypeId. For example, rows A1 and A2 share id A
                        // and row B1 has id B: selecting A sends the OTA room-type ids of A1 and
                        // A2, and B1 is left out.
                        for (ListBean room : changedRoomList) {
                            for (ListBean roomType : roomTypeList) {
                                if (room.getQunarRoomTypeId().equals(roomType.getQunarRoomTypeId())) {
                                    CloseRoomBean bean = new CloseRoomBean();
                                    bean.setCloseDates(dateBeans);
                                    bean.setOtaRoomTypeId(roomType.getOtaRoomTypeId());
                                    oRoomTypes.add(bean);
                                }
                            }
                        }
                    } else {
                        // Other channels send one entry per flagged row, using that row's own OTA
                        // room-type id.
                        for (ListBean room : changedRoomList) {
                            CloseRoomBean bean = new CloseRoomBean();
                            bean.setCloseDates(dateBeans);
                            bean.setOtaRoomTypeId(room.getOtaRoomTypeId());
                            oRoomTypes.add(bean);
                        }
                    }


                    setRoo.setCloseRoomTypes(oRoomTypes);

                    fisHeaders.put("closeRoomParam", new Gson().toJson(setRoo));
                    return fisHeaders;
                }
            };

            // Uses a 20000 ms initial timeout, at most one retry and a backoff multiplier of 1.
            request.setRetryPolicy(new DefaultRetryPolicy(
                        20000,
                        1,
                        1f));
            // The request goes onto the application-wide Volley queue, and its results arrive in
            // the listeners above.
            TomatoApplication.volleyRequestQueue.add(request);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The category id is read before super.onCreate; populate later calls setTheme before the
        // layout is inflated.
        Intent intent = this.getIntent();
        mCategoryId = intent.getStringExtra("Category");

        super.onCreate(savedInstanceState);

        StatisticsAgent.setActivityTracking(false);

        context = this;
        // onCreate expects both extras under the keys that getStartIntent puts.
        roomTypeList = (ArrayList<ListBean>) intent.getSerializableExtra("RoomTypeListBean");
        otaList = (OtaListBean) intent.getSerializableExtra("OtaListBean");

        //将房态全部设置为默认关的状态
        for (int i = 0; i < roomTypeList.size(); i++) {
            roomTypeList.get(i).setOpenRoomFlag(0);
        }

        //107渠道去重操作
        if (otaList.getOtaId() == 107 && roomTypeList != null) {
            // Deduplication runs after the reset, so the shared ListBean objects in
            // roomTypeListQunaer also start with flag 0.
            roomTypeListQunaer = removeDuplicteDatas(roomTypeList);
        }

        populate(mCategoryId);
        // handler is used only by the save callbacks, and those can run only after an open or
        // close tap.
        handler = new MyHandler();
    }

    @Override
    protected void onPause() {
        // Page tracking is paired: onResume starts the page named by pageName and onPause ends it,
        // each before the superclass call.
        StatisticsAgent.onPageEnd(pageName);
        StatisticsAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatisticsAgent.onPageStart(pageName);
        StatisticsAgent.onResume(this);
        super.onResume();
    }

    /***
     * 按去哪儿房型ID移除重复元素
     */
    public ArrayList<ListBean> removeDuplicteDatas(ArrayList<ListBean> arrayList) {
        // The TreeSet compares only getQunarRoomTypeId, so rows with equal ids count as one.
        // addAll keeps the first row met for each id, because TreeSet.add does not replace an
        // equal element already present. The result is ordered by that id, not by input order; for
        // example, rows with ids B, A, B give two entries, A and then the first B.
        Set<ListBean> s = new TreeSet<ListBean>(new Comparator<ListBean>() {

            @Override
            public int compare(ListBean o1, ListBean o2) {
                return o1.getQunarRoomTypeId().compareTo(o2.getQunarRoomTypeId());

            }
        });
        s.addAll(arrayList);
        return new ArrayList<>(s);
    }

    /**
     * Created in onCreate on the main thread, so the toasts, popup and button changes here all run
     * on the UI thread.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NETWORK_FAILURE:
                    PromptManager.showToast(context, R.string.network_connection_is_failed);
                    break;
                case SAVE_CHANGE_ROOM_NUM_SUCCESS:
                    PromptManager.showToast(context, "修改成功");
                    // On success the screen closes. Only the failure path re-enables the buttons.
                    progressDialog.dismiss();
                    PromptManager.hidePopupWindow();
                    finish();
                    break;
                case SAVE_CHANGE_ROOM_NUM__FAILED:
                    PromptManager.showToast(context, "修改失败");
                    // Only this path turns the buttons back on, so the user can change the
                    // selection and send again.
                    open.setEnabled(true);
                    close.setEnabled(true);
                    cancel.setEnabled(true);
                    PromptManager.hidePopupWindow();
                    break;

            }
        }
    }
}
