/*
 * Shows one festival's grid of room types by day, writes a price into the selected day cells and
 * sends it to the server, and confirms a festival's prices. onCreate takes the festival info from
 * the application and flattens it into parallel name, day-count and start-date lists. populate and
 * initLayout then theme the screen, bind the views and draw the festival at index FT through
 * initAdapter. A cell counts as selected when its day layout is tagged "1": the affirmPrice
 * broadcast reads those tags to switch the bottom button between confirm and alter modes, and
 * alterPrice turns them into price records. Each request is preceded by a PromptManager progress
 * popup, and its callbacks hide that popup after refetching and redrawing.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.analytics.agent.StatisticsAgent;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.DateAdapter;
import com.quavoto.tomasky.adapter.FestivalRoomAdapter;
import com.quavoto.tomasky.adapter.FestivalStatusAdapter;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.helper.VersionUtil;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.FestivalInfoEntity;
import com.quavoto.tomasky.entity.SaveFestivalPriceEntity;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.StringUtil;
import com.quavoto.tomasky.widget.CustomScrollView;
import com.quavoto.tomasky.widget.CustomerGridView;
import com.quavoto.tomasky.widget.SyncHorizontalScrollView;
import com.quavoto.tomasky.widget.SynchroScrollView;
import com.quavoto.tomasky.widget.dialog.SweetAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Grid state lives in fields that are shared by the view callbacks, the broadcast receiver and the
 * Volley response listeners, which Volley delivers on the main thread.
 */
public class AlterFestivalPriceActivity extends AppCompatActivity {

    private static final String ENTITY_TAG = "festival";
    private static final String BUNDLE_TAG = "bundle";
    private static String json;
    private static final String TAG = "AlterFestivalPriceActiv";

    /**
     * Assigned by the view binder when initLayout calls ButterKnife.bind. They stay
     * package-visible so the binder can write them, and they are null before binding.
     */
    Toolbar festivalTitle;
    TextView festivalDate;
    GridView festivalRoom;
    SynchroScrollView festivalLeft;
    GridView festivalTime;
    SyncHorizontalScrollView festivalTop;
    /**
     * Outer grid with one column and one row view per room type. Each row holds an inner
     * status_grid, and the children of that inner grid are the day cells that the receiver and
     * alterPrice read.
     */
    CustomerGridView festivalStatus;
    CustomScrollView festivalCenter;
    Button festivalAffirm;
    Spinner fesitvalSpinner;
    TextView festivalBack;
    private Toolbar mToolbar;
    private DateAdapter mDateAdapter;
    private FestivalRoomAdapter mRoomAdapter;
    private FestivalStatusAdapter mStatusAdapter;
    List<String> dateList;
    Context context;
    // 页面名称
    private String pageName = "节日改价";
    //确认价格时Dialog提示信息
    private String dialogMsg = "确认节日价格后，该时间段的房型将开启售卖状态！";

    String eventId = "festivalChangePrice";//保存修改房价的事件Id
    String eventId2 = "festivalAffirmPrice";//确认房价的事件Id
    //节日列表
    List<FestivalInfoEntity.FestivalListBean> mFestivalListBeans;

    //当前节日的festivalId和festivalInnId
    int festivalId;
    int festivalInnId;

    /**
     * These three lists are parallel to mFestivalListBeans, so index i in each refers to festival
     * i. getFesitvalInfos rebuilds them after every refetch.
     */
    private List<String> startDates;//节日起始日期数组
    private List<Integer> mDays;//节日跨越天数数组
    List<String> mFestivalTypes;//节日的名称
    private String startDay;
    private String endDay;

    private Category category;

    FestivalInfoEntity mFestivalInfo;
    /**
     * Column dates of the festival being drawn. Its size is the day count that alterPrice uses to
     * split a flat cell index into a room detail and a date.
     */
    private List<String> dayList;
    /**
     * Scratch reference. getFesitvalInfos leaves it pointing at the last festival, and alterPrice
     * sets it back to the festival at FT.
     */
    private FestivalInfoEntity.FestivalListBean mFestivalListBean;

    //保存选取节日名称的位置索引
    int FT = 0;
    /**
     * Scratch flags for the receiver. isChange is reset to false after every broadcast, so a true
     * from one scan never carries into the next.
     */
    boolean isBreak;//判断循环是否跳出
    boolean isChange;//判断是否设置房价
    Animation mBtnIn;
    Animation mBtnOut;
    private String currDate;

    //每列宽度，用于自适应屏幕宽度
    int columWidth;

    /**
     * Category id taken from the start intent. A null id makes populate finish the activity.
     */
    private String mCategoryId;

    /**
     * Supplies the initial festival info in onCreate.
     */
    private TomatoApplication mApplication;
    /**
     * Request body wrapper reused across saves. alterPrice replaces its record list each time
     * before serializing it.
     */
    private SaveFestivalPriceEntity mSaveFestivalPrice;
    private List<SaveFestivalPriceEntity.PriceRecordPageVoBean> priceRecordPageVoList;
    private String specialBeginDate;
    private String specialEndDate;
    /**
     * -1 means no selected cell has been seen yet in the current run of day cells. The first
     * selected cell sets both the begin and end dates, later ones move only the end date, and the
     * flag returns to -1 at the end of each run.
     */
    private int changFlag = -1;//用于判断是否是一段日期内连续的房间
    /**
     * Weekday numbers of the selected cells in the current run, from getWeekByDate, with Monday as
     * 1 and Sunday as 7.
     */
    private List<Integer> weeks=new ArrayList<>();//一段连续的房间改价的星期
    //得到当前状态gridView的子View，用于判断是否需要显示确认价格、修改房价按钮
    int childCount;

    //接收affirmPrice广播，切换确认/修改房价按钮
    private BroadcastReceiver mBtnChange = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("affirmPrice")) {

                childCount = festivalStatus.getCount();

                isBreak = true;

                if (isBreak) {
                    // Scans every day cell of every room row and leaves both loops at the first
                    // cell whose day layout is tagged "1", so isChange ends up meaning that at
                    // least one cell is selected. For example, with 3 rows of 4 cells where only
                    // row 1, cell 2 is tagged, the scan stops at i=1, j=2.
                    lc:
                    for (int i = 0; i < childCount; i++) {
                        View statusItem = festivalStatus.getChildAt(i);
                        GridView gridView = (GridView) statusItem.findViewById(R.id.status_grid);
                        int count = gridView.getCount();
                        for (int j = 0; j < count; j++) {
                            LinearLayout dayItem = (LinearLayout) gridView.getChildAt(j);
                            LinearLayout dayLayout = (LinearLayout) dayItem.findViewById(R.id.fesitival_layout);
                            // Relies on every day layout carrying a String tag.
                            if (((String) dayLayout.getTag()).equals("1")) {
                                isChange = true;
                                isBreak = false;
                                break lc;
                            }

                        }


                    }
                }
                // With a selection the button switches to alter mode: tag "1", white text, alter
                // background. The tag check skips the animation when the button is already in that
                // mode. Without a selection the button is always reset to confirm mode with tag
                // "0", even when it is already in confirm mode. The tag is what setListener reads
                // to choose a dialog.
                if (isChange) {
                    if (!"1".equals(festivalAffirm.getTag())) {
                        festivalAffirm.startAnimation(mBtnIn);
                        festivalAffirm.setBackgroundResource(R.drawable.btn_alter);
                        festivalAffirm.setTextColor(Color.WHITE);
                        festivalAffirm.setText("修改房价");
                        festivalAffirm.setTag("1");
                        festivalAffirm.startAnimation(mBtnOut);
                    }
                } else {
                    festivalAffirm.startAnimation(mBtnIn);
                    festivalAffirm.setBackgroundResource(R.drawable.btn_affirm);
                    festivalAffirm.setTextColor(Color.BLACK);
                    festivalAffirm.setText("确认房价");
                    festivalAffirm.setTag("0");
                    festivalAffirm.startAnimation(mBtnOut);
                }
                isChange = false;
            }
        }
    };

    /**
     * Passes only the category id, under the key "Category" that onCreate reads back.
     */
    public static Intent getStartIntent(Context context, Category category) {
        Intent intent = new Intent(context, AlterFestivalPriceActivity.class);
        intent.putExtra("Category", category.getId());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The festival lists have to be built by getFesitvalInfos before populate runs, because
        // initLayout fills the spinner from mFestivalTypes and initAdapter indexes all three
        // lists.
        Intent i = getIntent();
        mCategoryId = i.getStringExtra("Category");
        mApplication = ((TomatoApplication) getApplication());
        super.onCreate(savedInstanceState);
        // Page start and end are reported by hand in onResume and onPause.
        StatisticsAgent.setActivityTracking(false);
        context = this;
        mFestivalInfo = mApplication.getFesitvalEntity();
        getFesitvalInfos();
        populate(mCategoryId);
    }

    /**
     * Walks the festival list once and appends each festival's name, day count and start date, so
     * all three lists have the same length and order. Each call replaces the lists with new ones.
     */
    final void getFesitvalInfos() {
        mFestivalListBeans = mFestivalInfo.getFestivalList();
        mFestivalTypes = new ArrayList<String>();
        mDays = new ArrayList<Integer>();
        startDates = new ArrayList<String>();
        for (int i = 0; i < mFestivalListBeans.size(); i++) {
            mFestivalListBean = mFestivalListBeans.get(i);
            mFestivalTypes.add(mFestivalListBean.getFestivalName());
            mDays.add(mFestivalListBean.getDays());
            startDates.add(mFestivalListBean.getStartDate());
        }
    }

    /**
     * A null id finishes the activity before any layout is set. Otherwise the category theme is
     * applied before initLayout calls setContentView, so the layout inflates with that theme. On
     * Lollipop and later, the status bar also takes the theme's dark primary color.
     */
    private void populate(String catID) {
        if (catID == null) {
            Log.w(TAG, "Didn't find a category. Finishing");
            finish();
            return;
        }
        this.category = QuizDatabaseHelper.getCategory(this, catID);
        setTheme(category.getTheme().getStyleId());
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP))
            getWindow().setStatusBarColor(
                    ContextCompat.getColor(this, category.getTheme().getPrimaryDarkColor()));
        initLayout();
    }

    /**
     * Binding must follow setContentView so the binder can find the views. The center scroll view
     * is then handed the top date strip and the left room column.
     */
    private void initLayout() {
        setContentView(R.layout.alter_festival_price);
        ButterKnife.bind(this);
        festivalCenter.setScrollView(festivalTop, festivalLeft);
        initValue();
    }

    /**
     * Redraws the date header, room column and status grid for festival FT, and records that
     * festival's two ids for confirmation. All sizes scale with columWidth. For example, on a
     * 1080-pixel-wide screen columWidth is 270, so if getNextDays yields 3 dates the date grid and
     * status rows are 810 pixels wide, room cells are 180 pixels high and the room column is 300
     * pixels wide.
     */
    final void initAdapter(int FT, int columWidth, List<String> dateList, List<FestivalInfoEntity.FestivalListBean> festivalListBeans) {
        FestivalInfoEntity.FestivalListBean festivalListBean = festivalListBeans.get(FT);
        festivalId = festivalListBean.getFestivalId();
        festivalInnId = festivalListBean.getFestivalInnId();
        //获取节日的各个房间类型详细数据
        List<FestivalInfoEntity.FestivalListBean.FestivalDetailBean> festivalDetailBeans = festivalListBean.getFestivalDetail();
        String startDate = startDates.get(FT);
        Integer days = mDays.get(FT);
        List<String> nextDays = DateUtil.getNextDays(startDate, days - 1);
        dayList = new ArrayList<>();
        dayList.addAll(nextDays);

        startDay = DateUtil.getStart(startDate);
        endDay = DateUtil.getEnd(startDate, days);
        festivalDate.setText(startDay + "~" + endDay);

        int gridviewWidth = nextDays.size() * (columWidth);//最后gridview的宽度
        // Integer arithmetic: 270 * 2 / 3 = 180.
        int itemHeight = columWidth * 2 / 3;//设置房间Item的高度

        mDateAdapter = new DateAdapter(dayList, columWidth,
                columWidth, this);

        festivalTime.setStretchMode(GridView.STRETCH_COLUMN_WIDTH); // 列宽自动拉伸以适应GridView宽度
        festivalTime.setAdapter(mDateAdapter);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(gridviewWidth, columWidth);
        festivalTime.setLayoutParams(params1);
        // One column per day, so the header cells line up with the day cells of each status row.
        festivalTime.setNumColumns(nextDays.size());

        mRoomAdapter = new FestivalRoomAdapter(festivalDetailBeans,
                columWidth + 30, itemHeight, this, festivalStatus, nextDays);
        festivalRoom.setAdapter(mRoomAdapter);

        // A very large fixed height, so the room column is not cut off at the screen height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columWidth + 30, Integer.MAX_VALUE >> 2);
        festivalRoom.setLayoutParams(params);

        // convertViewClick is overridden with an empty body, so a cell click triggers nothing in
        // this activity beyond what the adapter itself does.
        mStatusAdapter = new FestivalStatusAdapter(this, dayList,
                festivalDetailBeans, gridviewWidth, itemHeight) {
            @Override
            public void convertViewClick(View v, int pos, int[] posWeek) {

            }
        };
        festivalStatus.setStretchMode(GridView.STRETCH_COLUMN_WIDTH); // 列宽自动拉伸以适应GridView宽度

        // The status grid is a single column as wide as all the day columns together, with a fixed
        // height of 500 pixels inside its RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(gridviewWidth, 500);
        festivalStatus.setLayoutParams(layoutParams);
        festivalStatus.setColumnWidth(gridviewWidth);
        festivalStatus.setAdapter(mStatusAdapter);
        festivalStatus.setNumColumns(1);
    }

    private void initToolbar(final Category category) {
        festivalTitle.setBackgroundColor(ContextCompat
                .getColor(this, category.getTheme().getPrimaryColor()));
        festivalTitle.setTitle("节日改价");
        setSupportActionBar(festivalTitle);
        festivalTitle.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CharSequence contentDescription = v.getContentDescription();
                if (contentDescription != null
                        && contentDescription.equals(getString(R.string.up))) {
                    AlterFestivalPriceActivity.super.onBackPressed();
                }
            }
        });
    }

    /**
     * Must run after binding and after getFesitvalInfos, because it fills the spinner from
     * mFestivalTypes and draws the first festival. The spinner listener reads columWidth when it
     * fires, so it sees the value computed further down.
     */
    private void initValue() {
        mSaveFestivalPrice = new SaveFestivalPriceEntity();
        mBtnIn = AnimationUtils.loadAnimation(this, R.anim.button_in);
        mBtnOut = AnimationUtils.loadAnimation(this, R.anim.button_out);
        festivalBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ArrayAdapter adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, mFestivalTypes);
        fesitvalSpinner.setAdapter(adapter);
        fesitvalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // initAdapter takes the new position directly, and FT is stored afterwards for
                // later refreshes and saves. The button returns to confirm mode with tag "0".
                initAdapter(position, columWidth, dateList,
                        mFestivalListBeans);
                festivalAffirm.setBackgroundResource(R.drawable.btn_affirm);
                festivalAffirm.setTextColor(Color.BLACK);
                festivalAffirm.setText("确认房价");
                festivalAffirm.setTag("0");
                FT = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        SharedPreferences sp = getSharedPreferences("cookie_tomato",
                Context.MODE_APPEND);
        // columWidth is a quarter of the screen width stored in these preferences. If no width is
        // stored the value is 0, and every column and row size computed from it becomes 0.
        int width = sp.getInt(SessionStore.screenWidthKey, 0);
        columWidth = width / 4;

        // Draws festival FT, which is 0 at this point, right away. The spinner's own first
        // selection callback may draw the same festival again.
        initAdapter(FT, columWidth, dateList, mFestivalListBeans);

        setListener();
    }

    private void setListener() {
        // The button's tag chooses the action: "0" opens the confirmation dialog, and any other
        // value opens the price dialog for the selected cells. The tag is written by the spinner
        // callback, the receiver and the refresh handlers.
        festivalAffirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 统计事件
                if (v.getTag().equals("0")) {
                    StatisticsAgent.onEvent(context, eventId2);
                    showAffirmPriceDialog();
                } else {
                    StatisticsAgent.onEvent(context, eventId);
                    showDialog();
                }
            }
        });
    }

    final void showAffirmPriceDialog() {
        // Cancel only dismisses the dialog. Confirm shows the progress popup, queues the
        // confirmation request and then dismisses.
        final SweetAlertDialog dialog = new SweetAlertDialog(context);
        dialog.setTitleText("是否确认提交价格？")
                .setContentText(dialogMsg)
                .setCancelText("取消")
                .setConfirmText("确定")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        dialog.dismiss();
                    }
                })
                .setConfirmClickListener(
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The progress popup is shown before the request is queued;
                                // affirmFestivalPrice hides it when the request ends.
                                PromptManager.showPopupWindow(context, getWindow().getDecorView());
                                affirmFestivalPrice();
                                dialog.dismiss();
                            }
                        }).show();
    }

    final void affirmFestivalPrice() {
        // This endpoint signals success with the number 200 in status, unlike the save endpoint,
        // which returns the string "success". On 200, updata refetches the list and hides the
        // popup again when it finishes. Any other status only hides the popup.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.AFFIRM_FESTIVAL_PRICE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (response != null) {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("status") == 200) {
                                    updata();
                                    PromptManager.hidePopupWindow();
                                    PromptManager.showToast(context, "确认价格成功");
                                } else {
                                    PromptManager.hidePopupWindow();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.showToast(context, "确认价格异常");
                PromptManager.hidePopupWindow();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // The session's base parameter map is extended in place with the festival ids from
                // the last initAdapter call.
                Map<String, String> map = SessionStore.getFisHeaders(context);
                map.put("festivalId", festivalId + "");
                map.put("festivalInnId", festivalInnId + "");
                return map;
            }
        };
        TomatoApplication.volleyRequestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 改价弹框
     */
    final void showDialog() {
        // roomPriceEdit is found in onBuildDone and read when the positive button is pressed. This
        // requires dialog_change_price to contain price_edit.
        Dialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
            int roomPrice = 0;
            EditText roomPriceEdit;

            @Override
            protected void onBuildDone(Dialog dialog) {
                dialog.layoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                roomPriceEdit = (EditText) dialog.findViewById(R.id.price_edit);
            }

            // Cancel still shows the popup and refetches, so refreshData rebuilds the grid from
            // server data and puts the button back in confirm mode.
            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
                fragment.dismiss();
                PromptManager.showPopupWindow(context, getWindow().getDecorView());
                refreshData();
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
                // Only empty input, zero and negative prices get a toast. Integer.valueOf throws
                // for text that is not a plain int, such as "12.5" or a value beyond the int
                // range.
                String s = roomPriceEdit.getText().toString().trim();
                if (!StringUtil.isNullOrEmpty(s)) {
                    roomPrice = Integer.valueOf(s);
                    if (roomPrice > 0) {
                        PromptManager.showPopupWindow(context, getWindow().getDecorView());
                        alterPrice(roomPrice);
                    } else {
                        PromptManager.showToast(context, "价格不能为0");
                    }

                } else {
                    PromptManager.showToast(context, "价格不能为空");
                }
            }
        };

        builder.title("设置房价")
                .positiveAction(context.getResources().getString(R.string.dialog_ok))
                .negativeAction(context.getResources().getString(R.string.dialog_cancel)).contentView(R.layout.dialog_change_price);

        DialogFragment fragment = DialogFragment.newInstance(builder);
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * 请求改价
     *
     * @param roomPrice 新房价
     */
    final void alterPrice(int roomPrice) {
        // Walks every status row, matched by index i to getFestivalDetail, and every cell of its
        // inner grid. Each cell tagged "1" shows the new price and extends the current date range
        // and weekday list. The flat index j is split by the day count: k = j / days picks the
        // room type detail and l = j % days picks the date. For example, with 3 days, j = 4 gives
        // k = 1 and l = 1.
        priceRecordPageVoList = new ArrayList<>();
        childCount = festivalStatus.getCount();
        for (int i = 0; i < childCount; i++) {
            View statusItem = festivalStatus.getChildAt(i);
            GridView gridView = (GridView) statusItem.findViewById(R.id.status_grid);
            // Re-read on every row, so the records always describe the festival at FT.
            mFestivalListBean = mFestivalListBeans.get(FT);
            int count = gridView.getCount();
            for (int j = 0; j < count; j++) {
                int k = j / dayList.size();
                int l = j % dayList.size();
                LinearLayout dayItem = (LinearLayout) gridView.getChildAt(j);
                LinearLayout dayLayout = (LinearLayout) dayItem.findViewById(R.id.fesitival_layout);
                if (((String) dayLayout.getTag()).equals("1")) {
                    TextView roomPriceTv = (TextView) dayLayout.findViewById(R.id.festival_roomprice);
                    roomPriceTv.setText(roomPrice + "");
                    // The range spans from the first to the last selected cell of the run.
                    // Selecting days 0 and 2 of 3 gives begin dayList[0], end dayList[2] and weeks
                    // containing only those two weekdays.
                    if (changFlag == -1) {
                        specialBeginDate = dayList.get(l);
                        specialEndDate = specialBeginDate;
                        weeks.add(getWeekByDate(specialEndDate));
                        changFlag = 1;
                    } else {
                        specialEndDate = dayList.get(l);
                        weeks.add(getWeekByDate(specialEndDate));
                    }
                }
                // Fires at the last cell of each run of days cells, and only if that run had a
                // selection. An inner grid with several runs yields one record per selected run,
                // each built from its own detail k.
                if (j % dayList.size() == dayList.size() - 1 && weeks.size()>0) {
                    FestivalInfoEntity.FestivalListBean.FestivalDetailBean festivalDetailBean = mFestivalListBean.getFestivalDetail().get(i);

                        SaveFestivalPriceEntity.PriceRecordPageVoBean priceRecordPageVoBean = new SaveFestivalPriceEntity.PriceRecordPageVoBean();
                        SaveFestivalPriceEntity.PriceRecordPageVoBean.JsonDataBean jsonDataBean = new SaveFestivalPriceEntity.PriceRecordPageVoBean.JsonDataBean();
                        jsonDataBean.setRoomTypeName(festivalDetailBean.getRoomTypeName());
                        jsonDataBean.setRoomTypeId(festivalDetailBean.getRoomTypeId());

                        List<FestivalInfoEntity.FestivalListBean.FestivalDetailBean.RoomTypeDetailBean> roomTypeDetailBeanList = festivalDetailBean.getRoomTypeDetail();
                        // Account id, OTA id and rate plan come from the first OTA detail of
                        // detail k. The two special-cased OTA ids each get their own hotel, room
                        // type and plan fields, and every other id gets only a rate plan code.
                        priceRecordPageVoBean.setAccountId(roomTypeDetailBeanList.get(k).getOtaRoomTypeDetail().get(0).getAccountId());
                        jsonDataBean.setAccountId(roomTypeDetailBeanList.get(k).getOtaRoomTypeDetail().get(0).getAccountId());
                        int otaId = roomTypeDetailBeanList.get(k).getOtaRoomTypeDetail().get(0).getOtaId();
                        if (otaId == 108) {//携程ota
                            jsonDataBean.setCtripRatePlanCode(roomTypeDetailBeanList.get(k).getCtripRatePlanCode());
                            jsonDataBean.setCtripHotelId(roomTypeDetailBeanList.get(k).getCtripHotelId());
                            jsonDataBean.setCtripRoomtypeId(roomTypeDetailBeanList.get(k).getCtripRoomtypeId());
                        } else if (otaId == 107) {//去哪儿网ota
                            jsonDataBean.setQunarHotelId(roomTypeDetailBeanList.get(k).getQunarHotelId());
                            jsonDataBean.setQunarRoomTypeId(roomTypeDetailBeanList.get(k).getQunarRoomTypeId());
                            jsonDataBean.setQunarRatePlanCode(roomTypeDetailBeanList.get(k).getQunarRatePlanCode());
                            jsonDataBean.setChannelProductionCode(roomTypeDetailBeanList.get(k).getChannelProductionCode());
                        } else {
                            jsonDataBean.setRatePlanCode(roomTypeDetailBeanList.get(k).getOtaRoomTypeDetail().get(0).getRatePlanCode());
                        }
                        // Each record carries one JSON data entry holding one special price: the
                        // date range, the collected weekdays, the price as text and detail k's OTA
                        // room type id.
                        List<SaveFestivalPriceEntity.PriceRecordPageVoBean.JsonDataBean.SpecialPricesBean> specialPricesBeans = new ArrayList<>();
                        SaveFestivalPriceEntity.PriceRecordPageVoBean.JsonDataBean.SpecialPricesBean specialPricesBean = new SaveFestivalPriceEntity.PriceRecordPageVoBean.JsonDataBean.SpecialPricesBean();
                        specialPricesBean.setWeeks(weeks);
                        specialPricesBean.setOtherSellingPrice(roomPrice + "");
                        specialPricesBean.setSpecialBeginDate(specialBeginDate);
                        specialPricesBean.setSpecialEndDate(specialEndDate);
                        specialPricesBean.setOtaRoomTypeId(roomTypeDetailBeanList.get(k).getOtaRoomTypeId());
                        specialPricesBeans.add(specialPricesBean);
                        List<SaveFestivalPriceEntity.PriceRecordPageVoBean.JsonDataBean> jsonDataBeanList = new ArrayList<>();
                        jsonDataBean.setSpecialPrices(specialPricesBeans);
                        jsonDataBeanList.add(jsonDataBean);
                        priceRecordPageVoBean.setJsonData(jsonDataBeanList);
                        priceRecordPageVoList.add(priceRecordPageVoBean);

                    // A new list rather than clear(), because the record just built still holds a
                    // reference to the old one.
                    weeks = new ArrayList<>();
                    changFlag = -1;
                }
            }
        }
        // The wrapper is serialized with Gson and sent as the jsonData form field.
        mSaveFestivalPrice.setPriceRecordPageVos(priceRecordPageVoList);
        Gson serializer = new Gson();
        String jsonStr = serializer.toJson(mSaveFestivalPrice);
        saveFestivalPrice(jsonStr);
    }

    /**
     * 根据日期得到该天是星期几
     *
     * @param date 日期字符串
     * @return 1~7，星期日为7
     */
    private int getWeekByDate(String date) {
        // On a parse failure the calendar keeps the current time, so the result is today's
        // weekday. Calendar numbers Sunday as 1 through Saturday as 7. Subtracting 1 maps Monday
        // to 1, and Sunday's 0 is then remapped to 7. For example, Wednesday gives DAY_OF_WEEK 4,
        // which becomes 3.
        Date dateDate = null;
        try {
            dateDate = DateUtil.sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        if (dateDate != null) {
            cal.setTime(dateDate);
        }
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w == 0) {
            w = 7;
        }
        return w;
    }

    /**
     * 发送房间数据
     *
     * @param json 改价数据的JSON
     */
    private void saveFestivalPrice(final String json) {
        // A status string of "success" shows a toast and calls refreshData, which redraws the grid
        // and hides the popup. Any other status hides the popup immediately.
        StringRequest request = new StringRequest(Request.Method.POST,
                Constants.SAVE_FESTIVAL_PRICE_CHANGED, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if ("success".equals(status)) {
                            PromptManager.showToast(context, "成功修改节日价格");
                            refreshData();
                        } else {
                            PromptManager.hidePopupWindow();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.showToast(context, "网络异常，修改失败");
                PromptManager.hidePopupWindow();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = SessionStore.getFisHeaders(context);
                map.put("jsonData", json);
                return map;
            }
        };
        TomatoApplication.volleyRequestQueue.add(request);
    }

    /**
     * 校验后台节日列表
     */
    final void refreshData() {
        // Fetches the festival list with the session query string. On status 200 it rebuilds the
        // parallel lists, redraws festival FT and returns the button to confirm mode. It keeps the
        // spinner adapter and FT as they are, so it relies on FT still indexing the refetched
        // list. The popup is hidden on every outcome.
        String query = SessionStore.getFisQueryString(context);
        String url = Constants.CHECK_FESTIVAL_INFO + "?" + query;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (!StringUtil.isNullOrEmpty(response)) {
                    mFestivalInfo = JSON.parseObject(response,
                            FestivalInfoEntity.class);
                    if (200 == mFestivalInfo.getStatus()) {
                        getFesitvalInfos();
                        initAdapter(FT, columWidth, dateList,
                                mFestivalListBeans);
                        festivalAffirm.setBackgroundResource(R.drawable.btn_affirm);
                        festivalAffirm.setTextColor(Color.BLACK);
                        festivalAffirm.setText("确认房价");
                        festivalAffirm.setTag("0");
                    } else {
                        PromptManager.showToast(context, "获取节日信息失败");
                    }
                } else {
                    PromptManager.showToast(context, "获取节日信息失败");
                }
                PromptManager.hidePopupWindow();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.showToast(context, "获取节日信息失败");
                PromptManager.hidePopupWindow();

            }
        });

        TomatoApplication.volleyRequestQueue.add(request);
    }

    /**
     * 重新请求网络，刷新界面
     */
    final void updata() {
        // Runs after a confirmation. An empty festival list finishes the activity, and this check
        // comes before the status check. On status 200 it rebuilds the lists and sets FT to 0 when
        // the list has shrunk below it (for example, FT 2 with only 2 festivals left). It then
        // replaces the spinner adapter so the names match, and redraws.
        String query = SessionStore.getFisQueryString(context);
        String url = Constants.CHECK_FESTIVAL_INFO + "?" + query;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (!StringUtil.isNullOrEmpty(response)) {
                    mFestivalInfo = JSON.parseObject(response,
                            FestivalInfoEntity.class);
                    if (mFestivalInfo.getFestivalList().size() > 0) {
                        if (200 == mFestivalInfo.getStatus()) {
                            getFesitvalInfos();
                            if (FT >= mFestivalListBeans.size()) {
                                FT = 0;
                            }
                            ArrayAdapter adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, mFestivalTypes);
                            fesitvalSpinner.setAdapter(adapter);
                            initAdapter(FT, columWidth, dateList,
                                    mFestivalListBeans);
                            festivalAffirm.setBackgroundResource(R.drawable.btn_affirm);
                            festivalAffirm.setTextColor(Color.BLACK);
                            festivalAffirm.setText("确认房价");
                            festivalAffirm.setTag("0");
                        } else {
                            PromptManager.showToast(context, "获取节日信息失败");
                        }
                    } else {
                        AlterFestivalPriceActivity.this.finish();
                    }
                } else {
                    PromptManager.showToast(context, "获取节日信息失败");
                }
                PromptManager.hidePopupWindow();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.showToast(context, "获取节日信息失败");
                PromptManager.hidePopupWindow();

            }
        });

        TomatoApplication.volleyRequestQueue.add(request);

    }

    @Override
    protected void onResume() {
        StatisticsAgent.onPageStart(pageName);
        StatisticsAgent.onResume(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("alterPrice");
        intentFilter.addAction("affirmPrice");
        // Registered for both actions while in the foreground and unregistered in onPause, so
        // broadcasts sent while the activity is paused are not received.
        registerReceiver(mBtnChange, intentFilter);
        super.onResume();
    }

    @Override
    protected void onPause() {
        StatisticsAgent.onPageEnd(pageName);
        StatisticsAgent.onPause(this);
        // Pairs with the registration in onResume. Each resume registers the receiver again.
        unregisterReceiver(mBtnChange);
        super.onPause();
    }
}
