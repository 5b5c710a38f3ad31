package com.quavoto.tomasky.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.alibaba.fastjson.JSON;
import com.analytics.agent.StatisticsAgent;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.PayChannelBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.entity.AccountItemEntity;
import com.quavoto.tomasky.entity.CommonEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Adds one account-book entry: income or expense, day, account item, pay channel, amount and note.
 * A saved entry is announced with the SUBMIT_ACCOUNT_SUCCESS broadcast.
 */
public class AddOrEditAccountActivity extends AppCompatActivity {

    private static final String pageName = "添加账本";

    Context context;
    AddOrEditAccountActivity$MyHandler handler;

    /** 1 while income is chosen, 0 for an expense. */
    int isIncomeFlag;
    boolean getDataSuccess;
    String[] inItems;
    String[] outItems;
    String[] itemPayChannels;
    ArrayList accountInItems;
    ArrayList accountOutItems;
    AccountItemEntity.ResultBean.ACBean selectedAccountItemBean;
    ArrayList<PayChannelBean> payChannels;
    PayChannelBean defaultPayChannelBean;
    PayChannelBean selectedPayChannelBean;

    TextView accountDateEdit;
    TextView accountItemEdit;
    TextView accountPayChannelEdit;
    EditText accountMoneyEdit;
    EditText accountNoteEdit;

    public static Intent getStartIntent(Context context, Category category, Bundle bundle) {
        Intent intent = new Intent(context, AddOrEditAccountActivity.class);
        intent.putExtra("Category", category.getId());
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Category category = QuizDatabaseHelper.getCategory(this, getIntent().getStringExtra("Category"));
        setTheme(category.getTheme().getStyleId());
        super.onCreate(savedInstanceState);
        StatisticsAgent.setActivityTracking(false);
        context = this;
        handler = new AddOrEditAccountActivity$MyHandler(this);
        setContentView(R.layout.activity_add_or_edit_account);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_add_account);
        toolbar.setTitle(category.getName());
        toolbar.setNavigationOnClickListener(new AddOrEditAccountActivity$6(this));
        accountDateEdit = (TextView) findViewById(R.id.account_date);
        accountItemEdit = (TextView) findViewById(R.id.account_item);
        accountPayChannelEdit = (TextView) findViewById(R.id.account_pay_channel);
        accountMoneyEdit = (EditText) findViewById(R.id.account_money);
        accountNoteEdit = (EditText) findViewById(R.id.account_note);
        accountDateEdit.setText(DateUtil.dateFormat(new Date()));
        accountDateEdit.setOnClickListener(new AddOrEditAccountActivity$3(this));
        accountItemEdit.setOnClickListener(new AddOrEditAccountActivity$4(this));
        accountPayChannelEdit.setOnClickListener(new AddOrEditAccountActivity$5(this));
        ((RadioGroup) findViewById(R.id.account_type_radio)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                isIncomeFlag = checkedId == R.id.account_income ? 1 : 0;
                selectedAccountItemBean = null;
                accountItemEdit.setText("");
            }
        });
        findViewById(R.id.account_save).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                saveAccount();
            }
        });
        String q = SessionStore.getQueryString(context);
        TomatoApplication.volleyRequestQueue.add(new StringRequest(Request.Method.GET, Constants.GET_BASEINFO + "pc?" + q,
                new AddOrEditAccountActivity$7(this), new AddOrEditAccountActivity$8(this)));
        TomatoApplication.volleyRequestQueue.add(new StringRequest(Request.Method.GET, Constants.ACCOUNTBOOKITEM_URL + "?" + q,
                new AddOrEditAccountActivity$9(this), null));
    }

    /** Sends the entry; an entry without an amount or an item is not sent. */
    private void saveAccount() {
        final String money = accountMoneyEdit.getText().toString().trim();
        if (StringUtil.isNullOrEmpty(money)) {
            PromptManager.showToast(context, "请输入金额");
            return;
        }
        if (selectedAccountItemBean == null) {
            PromptManager.showToast(context, getString(R.string.hint_account_item));
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, Constants.ADDACCOUNTBOOKINFO_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CommonEntity entity = JSON.parseObject(response, CommonEntity.class);
                handler.sendEmptyMessage(entity != null && entity.getStatus() == 200 ? 19 : 21);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handler.sendEmptyMessage(31);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = SessionStore.getHeaders(context);
                params.put("type", isIncomeFlag == 1 ? Constants.ACCOUNT_INCOME_FLAG : Constants.ACCOUNT_EXPEND_FLAG);
                params.put("itemId", String.valueOf(selectedAccountItemBean.getId()));
                params.put("item", selectedAccountItemBean.getName());
                params.put("fee", money);
                params.put("payChannelId", selectedPayChannelBean == null ? "" : String.valueOf(selectedPayChannelBean.getId()));
                params.put("recordAt", accountDateEdit.getText() + DateUtil.dateFormat1(System.currentTimeMillis()).substring(10));
                params.put("note", accountNoteEdit.getText().toString());
                return params;
            }
        };
        TomatoApplication.volleyRequestQueue.add(request);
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
}
