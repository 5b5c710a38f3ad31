/*
 * Shows a report screen for one category: a bar and line chart plus a channel list for a date
 * range, fetched over HTTP with Volley. onCreate reads the category id, and populate applies that
 * category's theme and a default range. initLayout then binds the views, and initView wires up
 * swipe refresh and two date pickers, each of which calls getReport. getReport's Volley callbacks
 * store the parsed lists in fields and post a message. MyHandler reads those fields, builds the
 * chart data and updates the list. Loading indicators depend on the shared fields startDate,
 * endDate, isRefresh and count, and on the order in which these calls happen.
 */
package com.quavoto.tomasky.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.analytics.agent.StatisticsAgent;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.ChannelAdapter;
import com.quavoto.tomasky.bean.BarInfoBean;
import com.quavoto.tomasky.bean.ChannelBean;
import com.quavoto.tomasky.bean.ChartInfoBean;
import com.quavoto.tomasky.bean.LineInfoBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.entity.ReportEntity;
import com.quavoto.tomasky.fragment.PlaceholderFragment;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.helper.VersionUtil;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.StringUtil;
import com.quavoto.tomasky.view.CustomLinearLayoutManager;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;

public class StatementActivity extends AppCompatActivity {

    private static final String TAG = "StatementActivity";
    private static final String pageName = "报表";
    private static final int UNDEFINED = -1;
    /**
     * Message codes posted by the Volley callbacks in getReport and switched on in MyHandler. The
     * two failure codes share one branch there.
     */
    private static final int NETWORK_FAILURE = 14;
    private static final int GET_REPORT_SUCCESS = 12;
    private static final int GET_REPORT_FAIL = 13;
    Context context;
    TextView startDateView;
    TextView toDateView;
    RecyclerView channelOrderList;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout layoutContent;
    ImageView loadingAnima;
    RelativeLayout loadingLayout;
    AnimationDrawable anima;
    MyHandler handler;
    /**
     * Range bounds formatted by DateUtil.dateFormat. The date pickers and swipe refresh rewrite
     * them, and getReport sends them as the from and to parameters.
     */
    String startDate;
    String endDate;
    /**
     * Set only by swipe refresh, so that MyHandler skips hiding the popup, which that path never
     * shows. The handler clears it on every message after the first.
     */
    boolean isRefresh;
    /**
     * Raw lists from the last successful response. The response listener writes them before
     * posting, and MyHandler reads them.
     */
    ArrayList<BarInfoBean> barinfo;
    ArrayList<LineInfoBean> lineinfo;
    ArrayList<ChannelBean> channels;
    /**
     * Chart arrays rebuilt on each success. A null list in a response leaves the previous arrays
     * in place.
     */
    float[] barValues;
    float[] lineValues;
    String[] barTimes;
    String[] lineTimes;
    ChartInfoBean chartInfoBean;
    ChannelAdapter adapter;
    PlaceholderFragment placeholderFragment;
    /**
     * Number of messages MyHandler has handled. Zero marks the first response, which hides the
     * full-screen loading layout instead of the popup.
     */
    int count;
    private String mCategoryId;
    private Toolbar mToolbar;
    private PopupWindow window;

    /**
     * Stores only the category id, under the "Category" key that onCreate reads back.
     */
    public static Intent getStartIntent(Context context, Category category) {
        Intent intent = new Intent(context, StatementActivity.class);
        intent.putExtra("Category", category.getId());
        return intent;
    }

    /**
     * Either rejects the range or queues one GET request. The result arrives later on the main
     * thread as a handler message, not as a return value.
     */
    final void getReport() {
        String queryString = SessionStore.getQueryString(context);
        // A true result is treated as the start falling after the end. In that case the toast is
        // shown, any popup shown by a date picker is hidden, and no request or handler message
        // follows.
        if (DateUtil.compareToCalendar(startDate, endDate, DateUtil.DATE_FORMAT)) {
            PromptManager.showToast(context, "开始时间不能大于结束时间");
            PromptManager.hidePopupWindow();
        } else {
            // The session query string is appended after the range, giving
            // REPORT_URL?from=<startDate>&to=<endDate>&<query>.
            String url = Constants.REPORT_URL + "?from=" + startDate + "&to=" + endDate + "&" + queryString;
            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // An empty or unreadable body posts GET_REPORT_FAIL.
                    ReportEntity entity = null;
                    if (!StringUtil.isNullOrEmpty(response)) {
                        try {
                            entity = JSON.parseObject(
                                    response.toString(), ReportEntity.class);
                        } catch (RuntimeException e) {
                            // A parse exception is logged and leaves entity null, so the response
                            // falls into the failure branch.
                            Log.w(TAG, "Unreadable report response", e);
                        }
                    }
                    // Only a parsed body whose status is 200 counts as success. The lists are
                    // stored in fields before posting so the handler sees them.
                    if (entity != null && entity.getStatus() == 200) {
                        barinfo = entity.getBarinfo();
                        lineinfo = entity.getLineinfo();
                        channels = entity.getChannel();
                        handler.sendEmptyMessage(GET_REPORT_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_REPORT_FAIL);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Transport errors get their own code, but MyHandler treats it exactly like
                    // GET_REPORT_FAIL.
                    handler.sendEmptyMessage(NETWORK_FAILURE);
                }
            });
            TomatoApplication.volleyRequestQueue.add(request);
        }

    }

    /**
     * ButterKnife.bind must run after setContentView and before anything below touches the bound
     * fields. The fragment is created with chartInfoBean, which is still null here, and is filled
     * later through setData.
     */
    private void initLayout() {
        setContentView(R.layout.activity_statement);
        ButterKnife.bind(this);
        placeholderFragment = new PlaceholderFragment(context, chartInfoBean);
        loadingAnima.setImageResource(R.drawable.tomato_loading);
        // The drawable is cast to AnimationDrawable so it can start now and be stopped by the
        // first handler message.
        anima = (AnimationDrawable) loadingAnima.getDrawable();
        anima.start();
        initView();
    }

    /**
     * Runs after initLayout, because findViewById needs the content view that initLayout sets.
     */
    private void initToolbar(Category category) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_activity_statement);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, category.getTheme().getPrimaryColor()));
        mToolbar.setTitle(category.getName());
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a click whose content description matches the up string goes back; other
                // clicks are ignored.
                CharSequence contentDescription = v.getContentDescription();
                if (contentDescription != null && contentDescription.equals(getString(R.string.up))) {
                    StatementActivity.super.onBackPressed();
                }
            }
        });
    }

    private void initView() {
        swipeRefreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.red));
        // Swipe refresh resets the range to the same default that populate uses and shows it. It
        // also sets isRefresh so the handler leaves the popup alone; the swipe spinner serves as
        // the indicator instead.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                endDate = DateUtil.dateFormat(new Date());
                startDate = DateUtil.addDate(endDate, -6);
                startDateView.setText(startDate);
                toDateView.setText(endDate);
                isRefresh = true;
                getReport();
            }
        });
        // The spinner's end offset is 24dp, converted to pixels for the current display density.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        //获取报表数据
        getReport();

        // Shows the default range from populate in the two date fields.
        startDateView.setText(startDate);
        toDateView.setText(endDate);
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog.Builder builder = null;
                // Confirming sets a new start, shows the popup and refetches. The end date is left
                // unchanged, so a start later than the end is caught by getReport's check, which
                // also hides the popup.
                builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                        fragment.dismiss();
                    }

                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                        String date = DateUtil.dateFormat(dialog.getDate());
                        startDateView.setText(date);
                        startDate = date;
                        //提示网络请求动画
                        PromptManager.showPopupWindow(context, layoutContent);
                        //刷新数据
                        getReport();
                        super.onPositiveActionClicked(fragment);

                    }
                };

                ((DatePickerDialog.Builder) builder).positiveAction(context.getResources().getString(R.string.confirm))
                        .negativeAction(context.getResources().getString(R.string.cancel));


                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }
        });
        toDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog.Builder builder = null;
                // Same flow as the start picker, but it updates endDate and toDateView.
                builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light) {
                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                        fragment.dismiss();
                    }

                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                        String date = DateUtil.dateFormat(dialog.getDate());
                        toDateView.setText(date);
                        endDate = date;
                        //提示网络请求动画
                        PromptManager.showPopupWindow(context, layoutContent);
                        //刷新数据
                        getReport();
                        super.onPositiveActionClicked(fragment);

                    }
                };

                ((DatePickerDialog.Builder) builder).positiveAction(context.getResources().getString(R.string.confirm))
                        .negativeAction(context.getResources().getString(R.string.cancel));
                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }
        });

        // Places the chart fragment in its container; it receives data later through setData.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.statement_container, placeholderFragment)
                .commit();
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(context);
        channelOrderList.setHasFixedSize(true);
        channelOrderList.setLayoutManager(manager);
        // channels is still null here because the request queued above has not answered yet.
        // MyHandler passes the list in with setChannelList after a success.
        adapter = new ChannelAdapter(context, channels);
        channelOrderList.setAdapter(adapter);
    }

    /**
     * A null id finishes the activity before any theme, range or layout is set.
     */
    private void populate(String categoryId) {
        if (categoryId == null) {
            Log.w(TAG, "Didn't find a category. Finishing");
            finish();
            return;
        }
        Category category = QuizDatabaseHelper.getCategory(this, categoryId);
        // setTheme runs before initLayout calls setContentView, which the theme needs in order to
        // apply to the inflated views. The status bar colour is set only on Lollipop and later.
        setTheme(category.getTheme().getStyleId());
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, category.getTheme().getPrimaryDarkColor()));
        }
        // Default range: the end is today and the start is DateUtil.addDate(endDate, -6). Swipe
        // refresh reuses this rule.
        endDate = DateUtil.dateFormat(new Date());
        startDate = DateUtil.addDate(endDate, -6);

        initLayout();
        initToolbar(category);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Reads the id put there by getStartIntent. A missing extra yields null, which populate
        // handles by finishing.
        mCategoryId = intent.getStringExtra("Category");
        super.onCreate(savedInstanceState);
        // Automatic activity tracking is turned off, so onResume and onPause report this page
        // manually under pageName.
        StatisticsAgent.setActivityTracking(false);
        context = this;
        populate(mCategoryId);
        // The request queued during populate is answered on the main thread only after onCreate
        // returns, and by then this handler exists.
        handler = new MyHandler();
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
        super.onResume();
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // On the first message, the full-screen loading layout is hidden and its animation
            // stopped. Later messages hide the popup unless the request came from a swipe refresh,
            // then clear isRefresh. For example, the initial load arrives with count 0 and hides
            // the layout; a later picker change arrives with count 1 and hides the popup.
            if (count == 0) {
                loadingLayout.setVisibility(View.GONE);
                loadingAnima.setVisibility(View.GONE);
                anima.stop();
            } else {
                if (!isRefresh) {
                    PromptManager.hidePopupWindow();
                }
                isRefresh = false;
            }
            count++;

            switch (msg.what) {
                case GET_REPORT_SUCCESS:
                    // A fresh ChartInfoBean is built on each success from the array fields. A null
                    // list therefore reuses the last arrays, or passes null if none were built
                    // yet.
                    chartInfoBean = new ChartInfoBean();
                    if (null != barinfo) {
                        int num = barinfo.size();
                        barValues = new float[num];
                        barTimes = new String[num];
                        for (int i = 0; i < num; i++) {
                            BarInfoBean info = barinfo.get(i);
                            // Keeps the five characters at indexes 5 through 9 as the axis label.
                            // A time shorter than 10 characters throws
                            // StringIndexOutOfBoundsException.
                            barTimes[i] = info.getTime().substring(5, 10);
                            barValues[i] = info.getNum();
                        }
                    }
                    if (null != lineinfo) {
                        int num = lineinfo.size();
                        lineValues = new float[num];
                        lineTimes = new String[num];
                        for (int i = 0; i < num; i++) {
                            LineInfoBean info = lineinfo.get(i);
                            lineTimes[i] = info.getTime().substring(5, 10);
                            lineValues[i] = info.getNum();
                        }
                    }

                    chartInfoBean.setBarTimes(barTimes);
                    chartInfoBean.setBarValues(barValues);
                    chartInfoBean.setLineTimes(lineTimes);
                    chartInfoBean.setLineValues(lineValues);
                    placeholderFragment.setData(chartInfoBean);
                    adapter.setChannelList(channels);
                    // Both the success and failure branches stop the swipe spinner.
                    swipeRefreshLayout.setRefreshing(false);
                    break;
                // Both failure codes stop the spinner and show the same connection toast. The
                // chart and list keep their previous contents.
                case GET_REPORT_FAIL:
                case NETWORK_FAILURE:
                    swipeRefreshLayout.setRefreshing(false);
                    PromptManager.showToast(context, R.string.network_connection_is_failed);
                    break;
            }
        }
    }
}
