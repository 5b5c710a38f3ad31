/*
 * Shows an account book for a chosen category: income, expense and surplus totals for a date
 * range, a breakdown by kind, a pie chart and a balance list per payment channel. onCreate turns
 * the intent's category id into a Category, sets the theme and layout, and defaults the range to
 * the current day. Each resume, each confirmed date and each SUBMIT_ACCOUNT_SUCCESS broadcast
 * fires two Volley requests. Their callbacks store the parsed result in fields and post a code to
 * MyHandler, which on the main thread calls updateUI or regroupData or shows a toast. The count of
 * successful finance loads decides whether the first-load animation or a popup window covers the
 * wait.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.rey.material.widget.Button;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.FinanceAdapter;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.helper.VersionUtil;
import com.quavoto.tomasky.bean.AccountBookBean;
import com.quavoto.tomasky.bean.AccountDetailBean;
import com.quavoto.tomasky.bean.FinanceBean;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.AccountBookEntity;
import com.quavoto.tomasky.entity.FinanceInfoEntity;
import com.quavoto.tomasky.entity.PayTypeEntity;
import com.quavoto.tomasky.fragment.PieChartFragment;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.StringUtil;
import com.quavoto.tomasky.widget.MyList;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccountBookActivity extends AppCompatActivity {
    private static final String TAG = "AccountBookActivity";

    /**
     * Page name reported to StatisticsAgent at each resume and pause.
     */
    private static final String pageName = "账本";

    LinearLayout toolbarBack;
    TextView toolbarTitle;
    TextView toolbarRecord;
    MyList customList;
    TextView financeTotal;
    TextView financeIn;
    TextView financeOut;
    TextView cashInPrice;
    TextView noCashIn;
    TextView cashOutPrice;
    TextView noCashOut;
    TextView payOut;

    Button startDateView;
    Button toDateView;
    TextView incomeMoney;
    TextView goodsTallyPrice;
    TextView expendGoodsPrice;
    TextView expendMoney;

    TextView incomeRoomPrice;
    TextView incomeDepositPrice;
    TextView incomeTallyPrice;
    LinearLayout incomeLayout;
    TextView expendRoomPrice;
    TextView expendDepositPrice;
    TextView expendTallyPrice;
    LinearLayout expendLayout;

    RelativeLayout loadingLayout;
    ImageView loadingAnima;
    LinearLayout financeLayout;

    /**
     * Event ids sent to StatisticsAgent: event_id2 when the record screen opens, event_id when the
     * add menu item is chosen.
     */
    static String event_id2 = "recordAccount";

    private String event_id = "addAccountBook";      //添加账本

    AnimationDrawable anima;
    Context context;
    /**
     * Permission flags read once in initView; the record button lets the user through when either
     * is true.
     */
    boolean mBookIn;
    boolean mBookOut;

    /**
     * Number of successful finance loads handled by MyHandler. While it is 0, every handler
     * message hides the full-screen loading view. Once it is above 0, later loads are covered by
     * the popup window instead.
     */
    int count;
    /**
     * Per-channel balances built by regroupData. The list adapter is built from this same list, so
     * a click position indexes it directly.
     */
    List<FinanceBean> financeBeans;
    /**
     * Raw report rows, replaced by each successful getMessageData response and read only in
     * regroupData.
     */
    List<FinanceInfoEntity.FinanceBean> financeBeanList;
    List<FinanceInfoEntity.AccountBean> accountBeanList;
    /**
     * Pay channels from getPayType; regroupData uses them to name finance rows that carry only a
     * channel id.
     */
    List<PayTypeEntity.ResultBean.ALLPCBean> mTypes;
    /**
     * Latest totals from getAccountBook, read by updateUI.
     */
    AccountBookBean account;

    private static final String NAME_FLAG = "name";
    private static final String START_FLAG = "startdate";
    private static final String END_FLAG = "enddate";
    private static final String BUNDLE_FLAG = "bundle";
    private static final String ERROR_MSG = "网络异常";

    /**
     * Codes the request callbacks post to MyHandler. Each success code is sent only after its data
     * fields are set, so the handler sees the new data.
     */
    private static final int GETACCOUNT_SUCCESS = 17;
    private static final int GETACCOUNT_FIELD = 18;
    private static final int GET_FINANCE_SUCCESS = 19;
    private static final int GET_FINANCE_FIELD = 20;

    private String mCategoryId;
    private Category category;

    private Toolbar mToolbar;

    private FinanceAdapter mCustomAdapter;

    MyHandler handler;
    /**
     * Application object that also receives the loaded pay channels.
     */
    TomatoApplication mApplication;

    private UpDataAccountReceiver mUpDataReceiver;

    /**
     * Scratch flag for regroupData's merge loops, reset for every row.
     */
    private boolean isSame;
    /**
     * Query range as strings. startDate always passes through getZeroDay and endDate through
     * getEndDay, both at startup and after each picker.
     */
    String startDate;
    String endDate;

    RadioGroup accountBookRadio;
    /**
     * 0 shows the income side and 1 the expense side; the radio group sets it and showPieChart
     * reads it.
     */
    private int radioFlag = 0;
    /**
     * Sums from updateUI: totalIncome adds the four income amounts, totalExpend the four outgoing
     * ones, and surplus is their difference.
     */
    private float totalIncome;
    private float totalExpend;
    private float surplus;
    /**
     * Pie data for each side, built together in updateUI. Both stay null until the first account
     * load succeeds, which showPieChart checks.
     */
    private AccountDetailBean accountDetailIncome;
    private AccountDetailBean accountDetailExpend;
    private PieChartFragment pieChartFragment;

    /**
     * Type code for outgoing rows: regroupData subtracts fees of this type and adds those of any
     * other type.
     */
    private String out = "2";

    /**
     * Fetches the totals from startDate to endDate. The URL-encoded dates go in from and to,
     * followed by the session's query string. A 200 status stores the account and posts
     * GETACCOUNT_SUCCESS; any other status or a network error posts GETACCOUNT_FIELD. An empty
     * body posts nothing, so the handler never sees that response.
     */
    final void getAccountBook(){
        String q = SessionStore.getQueryString(context);
        String startUtf = "";
        String endUtf = "";
        try {
            startUtf = URLEncoder.encode(startDate, "UTF-8");
            endUtf = URLEncoder.encode(endDate, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = Constants.GET_ACCOUNT  + "?from=" + startUtf + "&to=" + endUtf + "&" + q;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if(!StringUtil.isNullOrEmpty(s)) {
                    AccountBookEntity accountEntity = JSON.parseObject(s, AccountBookEntity.class);
                    if(accountEntity != null && accountEntity.getStatus() == 200) {
                        account = accountEntity.getAccount();
                        handler.sendEmptyMessage(GETACCOUNT_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GETACCOUNT_FIELD);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handler.sendEmptyMessage(GETACCOUNT_FIELD);
            }
        });
        // Tagging with the activity lets onDestroy cancel this request through cancelAll(this).
        request.setTag(this);
        TomatoApplication.volleyRequestQueue.add(request);
    }

    /**
     * Loads the pay channels into a fresh mTypes list and also hands that list to the application.
     * This request carries no tag, so onDestroy's cancelAll(this) does not cancel it. Failures
     * only show a toast and post nothing to the handler.
     */
    private void getPayType() {
        // Assigning a new list before the request means regroupData finds an empty list, not null,
        // until the response arrives.
        mTypes = new ArrayList<>();
        String q = SessionStore.getQueryString(context);
        String url = Constants.GET_PAYTYPE + "?" + q;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if(!StringUtil.isNullOrEmpty(s)) {
                    PayTypeEntity payTypeEntity = JSON.parseObject(s, PayTypeEntity.class);
                    if(payTypeEntity != null && payTypeEntity.getStatus() == 200) {
                        mTypes.addAll(payTypeEntity.getResult().getALLPC());
                        mApplication.setmTypes(mTypes);
                    } else {
                        PromptManager.showToast(context, ERROR_MSG);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PromptManager.showToast(context, ERROR_MSG);
            }
        });
        TomatoApplication.volleyRequestQueue.add(request);
    }

    /**
     * Fetches the per-channel report rows for the same range, with the same URL form as
     * getAccountBook. Both lists are stored before GET_FINANCE_SUCCESS is posted. A non-200
     * status, a parse exception or a network error posts GET_FINANCE_FIELD; an empty body posts
     * nothing.
     */
    final void getMessageData(){
        String q = SessionStore.getQueryString(context);
        String startUtf = "";
        String endUtf = "";
        try {
            startUtf = URLEncoder.encode(startDate, "UTF-8");
            endUtf = URLEncoder.encode(endDate, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = Constants.GET_BOP_REPORT + "?from=" + startUtf + "&to=" + endUtf + "&" + q;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if(!StringUtil.isNullOrEmpty(s)) {
                    try {
                        FinanceInfoEntity infoEntity = JSON.parseObject(s, FinanceInfoEntity.class);
                        if(infoEntity != null && infoEntity.getStatus() == 200) {
                            accountBeanList = infoEntity.getAccount();
                            financeBeanList = infoEntity.getFinance();
                            handler.sendEmptyMessage(GET_FINANCE_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(GET_FINANCE_FIELD);
                        }
                    } catch (Exception e) {
                        handler.sendEmptyMessage(GET_FINANCE_FIELD);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handler.sendEmptyMessage(GET_FINANCE_FIELD);
            }
        });
        request.setTag(this);
        TomatoApplication.volleyRequestQueue.add(request);
    }


    /**
     * Builds the intent that opens this screen. Only the category's id travels, under the same key
     * that onCreate reads back.
     */
    public static Intent getStartIntent(Context context, Category category) {
        Intent intent = new Intent(context, AccountBookActivity.class);
        intent.putExtra("Category", category.getId());
        return intent;
    }

    /**
     * Sets the layout and binds the views; the binder throws when an id is absent, so the bind
     * must follow setContentView. category must already be loaded, because the pie chart fragment
     * is built from it.
     */
    private void initLayout() {
        setContentView(R.layout.activity_account_book);
        context = this;
        ButterKnife.bind(this);
        loadingAnima.setImageResource(R.drawable.tomato_loading);
        // The cast holds because tomato_loading was set as the image resource just above. The
        // animation runs until MyHandler stops it.
        anima = (AnimationDrawable) loadingAnima.getDrawable();
        anima.start();
        // The handler is created on the main thread, so messages posted from the Volley callbacks
        // are handled there.
        handler = new MyHandler();
        // The default range is the current day: the formatted date is moved to its start, and the
        // end is derived from that same start, so both ends fall on one day.
        startDate = DateUtil.dateFormat(new Date(), DateUtil.SDF3);
        startDate = DateUtil.getZeroDay(startDate);
        endDate = DateUtil.getEndDay(startDate);
        pieChartFragment = new PieChartFragment(context, category);
        // commit is asynchronous, so the fragment's view may not exist yet when the first data
        // arrives; showPieChart checks getView for that.
        getSupportFragmentManager().beginTransaction().replace(R.id.pie_chart_layout, pieChartFragment).commit();

        initView();
    }

    /**
     * Colors and titles the toolbar from the category and makes it the action bar. The navigation
     * click goes back only when the clicked view's content description equals the up string.
     */
    private void initToolbar(Category category) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_activity_account);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, category.getTheme().getPrimaryColor()));
        mToolbar.setTitle(category.getName());
        setSupportActionBar(mToolbar);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CharSequence v = view.getContentDescription();
                if (v != null) {
                    if (v.equals(getString(R.string.up))) {
                        AccountBookActivity.super.onBackPressed();
                    }
                }
            }

        });
    }

    /**
     * Reads the permissions, shows the default range on the date buttons, starts the pay-channel
     * request and installs the click handlers. It runs from initLayout after binding, so the bound
     * fields are already set.
     */
    private void initView() {
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);

        mBookIn = SessionStore.canBookIn(this);
        mBookOut = SessionStore.canBookOut(this);

        startDateView.setText(DateUtil.StringToString(startDate));
        toDateView.setText(DateUtil.StringToString(endDate));

        getPayType();

        toolbarTitle.setText(category.getName());

        // The position indexes financeBeans, the list the adapter was built from. The click opens
        // the payment list for that channel over the current range.
        customList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String payChannelName = financeBeans.get(i).getName();
                Bundle bundle = new Bundle();
                bundle.putString(START_FLAG, startDate);
                bundle.putString(END_FLAG, endDate);
                bundle.putString(NAME_FLAG, payChannelName);
                ActivityCompat.startActivity(AccountBookActivity.this, PaymentListActivity.getStartIntent(context, bundle), null);
            }
        });

        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The income or expense side: its breakdown and its pie chart.
        accountBookRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // income_radio selects 0; any other checked id selects 1.
                radioFlag = checkedId == R.id.income_radio ? 0 : 1;
                incomeLayout.setVisibility(radioFlag == 0 ? View.VISIBLE : View.GONE);
                expendLayout.setVisibility(radioFlag == 0 ? View.GONE : View.VISIBLE);
                showPieChart();
            }
        });


        toolbarRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording is allowed when either permission is set.
                if (mBookOut || mBookIn) {
                    //统计事件 记一笔
                    StatisticsAgent.onEvent(context, event_id2);

                    Intent intent = new Intent(context, RecordAccountActivity.class);
                    startActivity(intent);
                } else {
                    PromptManager.showToast(AccountBookActivity.this, "对不起，你的权限不足");
                }
            }

        });

        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On confirm, the new start is shown and moved to the start of its day. Both
                // requests are then sent, with the popup covering the wait. The picker opens at
                // the current startDate.
                Dialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light){
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                        startDateView.setText(DateUtil.dateFormat(dialog.getDate()));
                        startDate = DateUtil.dateFormat1(dialog.getDate());
                        startDate = DateUtil.getZeroDay(startDate);
                        getAccountBook();
                        PromptManager.showPopupWindow(context, getWindow().getDecorView());
                        getMessageData();
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                        fragment.dismiss();
                    }
                }.date(DateUtil.dateStrToMills(startDate));

                builder.positiveAction(context.getResources().getString(R.string.confirm))
                        .negativeAction(context.getResources().getString(R.string.cancel));

                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }

        });

        toDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the start picker, except that the chosen day is moved to its end
                // with getEndDay before the requests go out.
                Dialog.Builder builder = new DatePickerDialog.Builder(R.style.Material_App_Dialog_DatePicker_Light){
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                        toDateView.setText(DateUtil.dateFormat(dialog.getDate()));
                        endDate = DateUtil.dateFormat1(dialog.getDate());
                        endDate = DateUtil.getEndDay(endDate);
                        getAccountBook();
                        PromptManager.showPopupWindow(context, getWindow().getDecorView());
                        getMessageData();
                        super.onPositiveActionClicked(fragment);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                        fragment.dismiss();
                    }
                }.date(DateUtil.dateStrToMills(endDate));

                builder.positiveAction(context.getResources().getString(R.string.confirm))
                        .negativeAction(context.getResources().getString(R.string.cancel));

                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }

        });

        // Opens the payment list for the whole range with an empty channel name, whereas an item
        // click passes one channel's name.
        financeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(START_FLAG, startDate);
                bundle.putString(END_FLAG, endDate);
                bundle.putString(NAME_FLAG, "");
                ActivityCompat.startActivity(AccountBookActivity.this, PaymentListActivity.getStartIntent(context, bundle), null);
            }
        });
    }

    /**
     * Without a category id, the activity finishes before registering anything; mUpDataReceiver
     * stays null, so onDestroy skips the unregister. Otherwise the receiver is registered for the
     * activity's whole life, including while it is paused, and the category is loaded from the
     * database.
     */
    private void populate(String categoryId) {
        if (categoryId == null) {
            Log.w(TAG, "Didn't find a category. Finishing");
            finish();
            return;
        }
        //注册接收SUBMIT_ACCOUNT_SUCCESS广播
        mUpDataReceiver = new UpDataAccountReceiver();
        IntentFilter filter = new IntentFilter("com.quavoto.tomasky.activity.SUBMIT_ACCOUNT_SUCCESS");
        this.registerReceiver(mUpDataReceiver,filter);

        category = QuizDatabaseHelper.getCategory(this, categoryId);
        // The theme is set before initLayout calls setContentView, because views inflated earlier
        // would not pick it up.
        setTheme(category.getTheme().getStyleId());
        // setStatusBarColor exists from Lollipop on, hence the version check.
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            getWindow().setStatusBarColor(ContextCompat
                    .getColor(this, category.getTheme().getPrimaryDarkColor()));
        }
        mApplication = (TomatoApplication) getApplication();
        initLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The id is read first so that populate can finish the activity when it is absent.
        mCategoryId = getIntent().getStringExtra("Category");
        super.onCreate(savedInstanceState);
        StatisticsAgent.setActivityTracking(false);
        populate(mCategoryId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_account, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the tagged requests and drops pending handler messages before unbinding, so no
        // callback touches view fields that unbind has cleared. The receiver is unregistered only
        // if populate registered it.
        super.onDestroy();
        TomatoApplication.volleyRequestQueue.cancelAll(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
        if (mUpDataReceiver != null) {
            unregisterReceiver(mUpDataReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.add_menu:
                //统计事件 添加账本
                StatisticsAgent.onEvent(this,event_id);

                boolean canBookIn = SessionStore.canBookIn(context);
                boolean canBookOut = SessionStore.canBookOut(context);
                // Adding is refused only when the user may book neither income nor expense.
                if (!canBookIn && !canBookOut) {
                    PromptManager.showToast(context, "你没有相应的操作权限");
                    break;
                }
                Bundle bundle = new Bundle();
                //flag=0为添加
                bundle.putInt("editOrAddAccountBook", 0);
                ActivityCompat.startActivity(this, AddOrEditAccountActivity.getStartIntent(context,category,bundle), null);
                break;
        }

        // Every item, handled or not, still reaches the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Page end and pause are reported before the superclass pause, the reverse of the order in
        // onResume.
        StatisticsAgent.onPageEnd(pageName);
        StatisticsAgent.onPause(this);
        super.onPause();
    }

    /**
     * Both loads run on every resume, so returning from the record or add screens refreshes the
     * data. Before the first finance success, the full-screen loading view still covers the
     * screen. After it, the popup window is shown here and the finance cases of the handler hide
     * it.
     */
    @Override
    protected void onResume() {
        StatisticsAgent.onPageStart(pageName);
        StatisticsAgent.onResume(this);
        if(count > 0) {
            PromptManager.showPopupWindow(context, getWindow().getDecorView());
        }
        getAccountBook();
        getMessageData();
        super.onResume();
    }

    /**
     * Formats with the default locale's symbols. The pattern used in this class groups by three
     * digits and keeps two decimals with DecimalFormat's default half-even rounding, so with comma
     * and dot symbols 1234.5 gives 1,234.50 and -1234.5 gives -1,234.50.
     */
    public String parseMoney(String pattern, BigDecimal value ){
        DecimalFormat df = new DecimalFormat(pattern);
        String newValue = df.format(value);
        return newValue;
    }

    /**
     * True when f has no fractional part. The float is widened to double for the remainder, so
     * 12.0f gives true and 12.5f gives false. -3.0f also gives true, because -3.0 % 1.0 is -0.0,
     * which equals 0.0.
     */
    public boolean isInt(float f){
        return (f % 1.0 == 0.0);
    }

    /**
     * Merges the account rows and then the finance rows into one balance per payment channel name.
     * A row of the out type subtracts its fee, any other type adds it, and rows with an empty name
     * are skipped. Names stay unique because a bean is added only when no existing bean matches.
     * For example, rows (A, in, 100), (A, out, 30) and (B, in, 50) give A 70 and B 50. Each call
     * replaces the list and its adapter.
     */
    final void regroupData() {
        financeBeans = new ArrayList<>();
        // Expects both report lists to be set, which getMessageData does before it posts the
        // success code.
        int accountSize = accountBeanList.size();
        for(int i = 0; i < accountSize; i ++) {
            isSame = false;
            FinanceInfoEntity.AccountBean accountBean = accountBeanList.get(i);
            FinanceBean bean = new FinanceBean();
            String payChannelName = accountBean.getPayChannelName();
            String type = accountBean.getType();
            if(!StringUtil.isNullOrEmpty(payChannelName)) {
                // With an empty list the loop below would find no match anyway, so this branch
                // gives the same result as the else branch.
                if(financeBeans.size() == 0) {
                    bean.setName(payChannelName);
                    if(out.equals(type)) {
                        bean.setPrivce(0 - accountBean.getFee());
                    } else {
                        bean.setPrivce(accountBean.getFee());
                    }
                    financeBeans.add(bean);
                } else {
                    for(int j = 0; j < financeBeans.size(); j++) {
                        FinanceBean bean1 = financeBeans.get(j);
                        if(payChannelName.equals(bean1.getName())) {
                            if(out.equals(type)) {
                                bean1.setPrivce(bean1.getPrivce() - accountBean.getFee());
                            } else {
                                bean1.setPrivce(bean1.getPrivce() + accountBean.getFee());
                            }
                            isSame = true;
                        }
                    }
                    if(!isSame) {
                        bean.setName(payChannelName);
                        if(out.equals(type)) {
                            bean.setPrivce(0 - accountBean.getFee());
                        } else {
                            bean.setPrivce(accountBean.getFee());
                        }
                        financeBeans.add(bean);
                    }
                }
            }
        }

        int financeSize = financeBeanList.size();
        for(int i = 0; i < financeSize; i++) {
            isSame = false;
            FinanceInfoEntity.FinanceBean financeBean = financeBeanList.get(i);
            FinanceBean bean = new FinanceBean();
            int payChannelId = financeBean.getPayChannelId();
            String type = financeBean.getType();
            String payChannelName = "";
            // Finance rows carry only a channel id, and the name is looked up in mTypes; when
            // several entries share the id, the last one wins. If mTypes is still empty, no name
            // is found and the row is skipped.
            for(int j = 0; j < mTypes.size(); j++) {
                PayTypeEntity.ResultBean.ALLPCBean typeBean = mTypes.get(j);
                int id = typeBean.getId();
                payChannelName = payChannelId == id ? typeBean.getName() : payChannelName;
            }
            if(!StringUtil.isNullOrEmpty(payChannelName)) {
                if(financeBeans.size() == 0) {
                    bean.setName(payChannelName);
                    if(out.equals(type)) {
                        bean.setPrivce(0 - financeBean.getFee());
                    } else {
                        bean.setPrivce(financeBean.getFee());
                    }
                    financeBeans.add(bean);
                } else {
                    for(int j = 0; j < financeBeans.size(); j++) {
                        FinanceBean bean1 = financeBeans.get(j);
                        if(payChannelName.equals(bean1.getName())) {
                            if(out.equals(type)) {
                                bean1.setPrivce(bean1.getPrivce() - financeBean.getFee());
                            } else {
                                bean1.setPrivce(bean1.getPrivce() + financeBean.getFee());
                            }
                            isSame = true;
                        }
                    }
                    if(!isSame) {
                        bean.setName(payChannelName);
                        if(out.equals(type)) {
                            bean.setPrivce(0 - financeBean.getFee());
                        } else {
                            bean.setPrivce(financeBean.getFee());
                        }
                        financeBeans.add(bean);
                    }
                }
            }
        }

        mCustomAdapter = new FinanceAdapter(financeBeans);
        customList.setAdapter(mCustomAdapter);
    }

    /**
     * Fills the summary from account. An amount takes the whole-number path when isInt holds, as
     * in ￥12, and otherwise goes through BigDecimal and parseMoney, as in ￥12.50. Net amounts turn
     * red when negative, and expense totals are always red with a leading minus.
     */
    final void updateUI() {
        //住宿收入
        float earnestIncome = account.getRoomFeeInCome() - account.getRoomFeePayOut();
        if(isInt(earnestIncome)) {
            int i = (int) earnestIncome;
            if(earnestIncome < 0) {
                incomeRoomPrice.setTextColor(Color.RED);
                incomeRoomPrice.setText("￥" + i);
            } else {
                incomeRoomPrice.setTextColor(getResources().getColor(R.color.text_dark));
                incomeRoomPrice.setText("￥" + i);
            }
        }else {
            // new BigDecimal(float) keeps the float's exact binary value, so 0.1f becomes slightly
            // above 0.1; the two-decimal pattern rounds it back to 0.10.
            BigDecimal price = new BigDecimal(earnestIncome);
            if(earnestIncome < 0) {
                incomeRoomPrice.setTextColor(Color.RED);
                incomeRoomPrice.setText("￥" + parseMoney(",###,##0.00", price));
            } else {
                incomeRoomPrice.setTextColor(getResources().getColor(R.color.text_dark));
                incomeRoomPrice.setText("￥" + parseMoney(",###,##0.00", price));
            }
        }

        //合同金收入
        float depositIncome = account.getPayMentInCome() - account.getPayMentPayOut();
        if(isInt(depositIncome)) {
            int i = (int) depositIncome;
            if(depositIncome < 0) {
                incomeDepositPrice.setTextColor(Color.RED);
                incomeDepositPrice.setText("￥" + i);
            } else {
                incomeDepositPrice.setTextColor(getResources().getColor(R.color.text_dark));
                incomeDepositPrice.setText("￥" + i);
            }
        }else {
            BigDecimal price = new BigDecimal(depositIncome);
            if(depositIncome < 0) {
                incomeDepositPrice.setTextColor(Color.RED);
                incomeDepositPrice.setText("￥" + parseMoney(",###,##0.00", price));
            } else {
                incomeDepositPrice.setTextColor(getResources().getColor(R.color.text_dark));
                incomeDepositPrice.setText("￥" + parseMoney(",###,##0.00", price));
            }
        }

        //记账收入
        float tallyIncome = account.getAccountBookInCome();

        // The totals use the gross amounts of all four kinds, not the nets shown above. With
        // income 500 room, 200 deposit, 100 tally and 0 goods, and payouts 50, 0, 30 and 20,
        // totalIncome is 800, totalExpend is 100 and surplus is 700.
        totalIncome = account.getPayMentInCome() + tallyIncome + account.getRoomFeeInCome() + account.getGoodsInCome();
        totalExpend = account.getAccountBookPayOut() + account.getRoomFeePayOut() + account.getPayMentPayOut() + account.getGoodsPayOut();
        surplus = totalIncome - totalExpend;
        // Tally income is shown gross, unlike the room, deposit and goods lines.
        if(isInt(tallyIncome)) {
            int i = (int) tallyIncome;
            incomeTallyPrice.setText("￥" + i);
        }else {
            BigDecimal price = new BigDecimal(tallyIncome);
            incomeTallyPrice.setText("￥" + parseMoney(",###,##0.00", price));
        }

        //记账支出
        float tallyExpend = account.getAccountBookPayOut();
        if(isInt(tallyExpend)) {
            int i = (int) tallyExpend;
            payOut.setTextColor(Color.RED);
            payOut.setText("-￥" + i);
        }else {
            BigDecimal price = new BigDecimal(account.getAccountBookPayOut());
            payOut.setTextColor(Color.RED);
            payOut.setText("-￥" + parseMoney(",###,##0.00", price));
        }

        //货款
        float goods = account.getGoodsInCome() - account.getGoodsPayOut();
        if(isInt(goods)) {
            int i = (int) goods;
            if(goods < 0) {
                goodsTallyPrice.setTextColor(Color.RED);
                goodsTallyPrice.setText("￥" + i);
            } else {
                goodsTallyPrice.setTextColor(getResources().getColor(R.color.text_dark));
                goodsTallyPrice.setText("￥" + i);
            }
        } else {
            BigDecimal price = new BigDecimal(goods);
            if(goods < 0) {
                goodsTallyPrice.setTextColor(Color.RED);
                goodsTallyPrice.setText("￥" + parseMoney(",###,##0.00", price));
            } else {
                goodsTallyPrice.setTextColor(getResources().getColor(R.color.text_dark));
                goodsTallyPrice.setText("￥" + parseMoney(",###,##0.00", price));
            }
        }

        if(isInt(totalIncome)) {
            int i = (int) totalIncome;
            financeIn.setText("￥" + i);
        }else {
            BigDecimal price = new BigDecimal(totalIncome);
            financeIn.setText("￥" + parseMoney(",###,##0.00", price));
        }

        if(isInt(totalExpend)) {
            int i = (int) totalExpend;
            financeOut.setTextColor(Color.RED);
            financeOut.setText("-￥" + i);
        }else {
            BigDecimal price = new BigDecimal(totalExpend);
            financeOut.setTextColor(Color.RED);
            financeOut.setText("-￥" + parseMoney(",###,##0.00", price));
        }

        if(isInt(surplus)) {
            int i = (int) surplus;
            if(surplus < 0) {
                financeTotal.setTextColor(Color.RED);
                financeTotal.setText("￥" + i);
            } else {
                financeTotal.setTextColor(getResources().getColor(R.color.text_dark));
                financeTotal.setText("￥" + i);
            }
        }else {
            BigDecimal price = new BigDecimal(surplus);
            String money = parseMoney(",###,##0.00", price);
            if(surplus < 0) {
                financeTotal.setTextColor(Color.RED);
                financeTotal.setText("￥" + money);
            } else {
                financeTotal.setTextColor(getResources().getColor(R.color.text_dark));
                financeTotal.setText("￥" + money);
            }
        }

        // Income detail gets flag 0 and expense detail flag 1, or 2 and 3 when the side's total is
        // 0. The chart is then redrawn for the side selected in radioFlag.
        accountDetailIncome = accountDetail(totalIncome, account.getRoomFeeInCome(), account.getPayMentInCome(), tallyIncome, account.getGoodsInCome(), 0, 2);
        accountDetailExpend = accountDetail(totalExpend, account.getRoomFeePayOut(), account.getPayMentPayOut(), tallyExpend, account.getGoodsPayOut(), 1, 3);
        showPieChart();
    }

    /**
     * The shares of room fees, deposits, tallies and goods in a side's total, with the side's flag,
     * or the empty side's flag when the total is 0.
     */
    private AccountDetailBean accountDetail(float total, float room, float deposit, float tally, float goods, int flag, int emptyFlag) {
        AccountDetailBean bean = new AccountDetailBean();
        bean.setFlag(total == 0 ? emptyFlag : flag);
        bean.setTotalMoney(total);
        // A zero total leaves the percentages unset, so no division by zero yields NaN or
        // infinity. For example, room 500 of a total of 800 gives 62.5.
        if (total != 0) {
            bean.setRoomPricePercent(room * 100 / total);
            bean.setDepositPricePercent(deposit * 100 / total);
            bean.setTallyPercent(tally * 100 / total);
            bean.setGoodsPricePercent(goods * 100 / total);
        }
        return bean;
    }

    /** Draws the chosen side once the totals and the chart are there. */
    private void showPieChart() {
        // updateUI sets accountDetailExpend together with accountDetailIncome, so checking one
        // covers both. A radio change before the first load therefore draws nothing.
        if (accountDetailIncome != null && pieChartFragment.getView() != null) {
            pieChartFragment.setData(radioFlag == 0 ? accountDetailIncome : accountDetailExpend, startDate, endDate);
        }
    }

    /***
     * 接收SUBMIT_ACCOUNT_SUCCESS广播
     */
    class UpDataAccountReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Both loads run again, so a submitted entry shows up even while this screen is
            // paused.
            if ("com.quavoto.tomasky.activity.SUBMIT_ACCOUNT_SUCCESS".equals(intent.getAction())){
                getAccountBook();
                getMessageData();
            }


        }
    }

    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // count only rises on a finance success, so until then every message repeats this
            // hide.
            if(count == 0) {
                loadingLayout.setVisibility(View.GONE);
                loadingAnima.setVisibility(View.GONE);
                anima.stop();
            }

            switch (msg.what) {
                case GETACCOUNT_SUCCESS:
                    updateUI();
                    break;

                case GETACCOUNT_FIELD:
                    // The date checks are tried before the network message:
                    // DateUtil.compareToCalendar first, then a span of more than 30 days between
                    // the ends. The finance failure below uses the same order.
                    if(DateUtil.compareToCalendar(startDate, endDate, DateUtil.DATE_FORMAT)) {
                        PromptManager.showToast(context, "开始时间不能大于结束时间");
                    } else if(DateUtil.daysBetween(startDate, endDate) > 30) {
                        PromptManager.showToast(context, "查询日期不能超过31天");
                    } else {
                        PromptManager.showToast(context, ERROR_MSG);
                    }
                    break;

                case GET_FINANCE_SUCCESS:
                    regroupData();
                    // Only loads after the first were covered by the popup, so only they hide it;
                    // the first load was covered by the loading view hidden above.
                    if(count > 0) {
                        PromptManager.hidePopupWindow();
                    }
                    count ++;
                    break;

                case GET_FINANCE_FIELD:
                    // As on success, the popup is hidden only after the first finance load, the
                    // only case in which it was shown.
                    if(count > 0) {
                        PromptManager.hidePopupWindow();
                    }
                    if(DateUtil.compareToCalendar(startDate, endDate, DateUtil.DATE_FORMAT)) {
                        PromptManager.showToast(context, "开始时间不能大于结束时间");
                    } else if(DateUtil.daysBetween(startDate, endDate) > 30) {
                        PromptManager.showToast(context, "查询日期不能超过31天");
                    } else {
                        PromptManager.showToast(context, ERROR_MSG);
                    }
                    break;

                default:
                    break;
            }

        }

    }

}
