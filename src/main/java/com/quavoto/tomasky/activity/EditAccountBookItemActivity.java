/*
 * Loads an account-book entry from the start intent, shows its fields and lets the user change the
 * item, pay channel, amount and note, or delete the entry. onCreate fills the views from the
 * record and starts two GET requests, one for pay channels and one for account item names. When
 * the item response arrives, message 1 makes MyHandler split the names by type, and message 3
 * turns payChannels into picker names; each picker does nothing until its array exists. Both save
 * and delete end in send, which posts the current field values as form parameters and closes the
 * screen on status 200.
 */
package com.quavoto.tomasky.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.analytics.agent.StatisticsAgent;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.OrderAndRecordBean;
import com.quavoto.tomasky.bean.PayChannelBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.entity.AccountItemEntity;
import com.quavoto.tomasky.entity.CommonEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Edits or deletes one account-book entry of the payment list. A change is announced with the
 * SUBMIT_ACCOUNT_SUCCESS broadcast.
 */
public class EditAccountBookItemActivity extends AppCompatActivity {

    /**
     * Intent extra key. getStartIntent writes it and onCreate reads it, so both must use this same
     * constant.
     */
    private static final String ACCOUNT_BOOK = "accountBook";
    /**
     * Serves as the toolbar title and as the page name for the StatisticsAgent start and end
     * calls, so onResume and onPause report the same page.
     */
    private static final String pageName = "编辑账目";

    Context context;
    MyHandler handler;
    OrderAndRecordBean record;
    /** The entry's flag: Constants.ACCOUNT_INCOME_FLAG or ACCOUNT_EXPEND_FLAG. */
    String id;
    /**
     * The account item catalogue. It stays null until the item response comes back with status
     * 200, and save uses it to turn the shown item name back into an id.
     */
    List<AccountItemEntity.ResultBean.ACBean> goodsItems;
    /**
     * Income names, filled by message 1.
     */
    ArrayList<String> inItems;
    /**
     * Expense names, filled by message 1.
     */
    ArrayList<String> outItems;
    /**
     * Names offered by the item picker. While it is null, clicking the item view does nothing.
     */
    String[] mGoodsItem;
    /**
     * save matches the shown channel name against this list. While it is null, payChannelId keeps
     * the record's value.
     */
    ArrayList<PayChannelBean> payChannels;
    /**
     * Channel names in payChannels order, built by message 3.
     */
    String[] mPayTypes;
    /**
     * Starts at 0. It changes only when save finds a catalogue name equal to the shown item text,
     * so with no match or no catalogue, 0 is posted.
     */
    int itemId;
    /**
     * Starts with the record's channel id and is replaced only when save finds a channel with the
     * shown name.
     */
    int payChannelId;

    TextView itemView;
    TextView payChannelView;
    EditText moneyEdit;
    EditText noteEdit;

    public static Intent getStartIntent(Context context, OrderAndRecordBean record) {
        Intent intent = new Intent(context, EditAccountBookItemActivity.class);
        intent.putExtra(ACCOUNT_BOOK, record);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsAgent.setActivityTracking(false);
        context = this;
        // The record must be in the intent. The next line dereferences it, so an intent without
        // this extra cannot start the screen.
        record = (OrderAndRecordBean) getIntent().getSerializableExtra(ACCOUNT_BOOK);
        // Posted as "type", and read by message 1 to choose between income and expense names.
        id = record.getType();
        payChannelId = record.getPayChannelId();
        handler = new MyHandler(this);
        setContentView(R.layout.activity_edit_account_book_item);
        ((TextView) findViewById(R.id.toolbar_title)).setText(pageName);
        findViewById(R.id.toolbar_record).setVisibility(View.GONE);
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        itemView = (TextView) findViewById(R.id.edit_account_item);
        payChannelView = (TextView) findViewById(R.id.edit_account_pay_channel);
        moneyEdit = (EditText) findViewById(R.id.edit_account_money);
        noteEdit = (EditText) findViewById(R.id.edit_account_note);
        ((TextView) findViewById(R.id.edit_account_time)).setText(record.getRecordAt());
        itemView.setText(record.getItem());
        payChannelView.setText(record.getPayChannelName());
        moneyEdit.setText(String.valueOf(record.getFee()));
        noteEdit.setText(record.getNote());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGoodsItem != null) {
                    pick(mGoodsItem, R.string.hint_account_item, itemView);
                }
            }
        });
        payChannelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPayTypes != null) {
                    pick(mPayTypes, R.string.hint_pay_channel, payChannelView);
                }
            }
        });
        findViewById(R.id.edit_account_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        findViewById(R.id.edit_account_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete skips save's amount check and name lookups, but send still posts every
                // field with whatever itemId and payChannelId hold at that moment.
                send(Constants.DELETEACCOUNTBOOKINFO_URL, "删除成功", "删除失败");
            }
        });
        // The session query string is appended to both GET URLs.
        String q = SessionStore.getQueryString(context);
        // No error listener is given, so a failed channel request shows no message to the user.
        TomatoApplication.volleyRequestQueue.add(new StringRequest(Request.Method.GET, Constants.GET_BASEINFO + "pc?" + q,
                new PayChannelResponseListener(this), null));
        TomatoApplication.volleyRequestQueue.add(new StringRequest(Request.Method.GET, Constants.ACCOUNTBOOKITEM_URL + "?" + q,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Only status 200 stores the list. Any other result leaves goodsItems and
                        // mGoodsItem null, so the item picker never opens and save keeps itemId at
                        // 0.
                        AccountItemEntity entity = JSON.parseObject(response, AccountItemEntity.class);
                        if (entity != null && entity.getStatus() == 200) {
                            goodsItems = entity.getResult().getAC();
                            handler.sendEmptyMessage(1);
                        }
                    }
                }, null));
    }

    /**
     * Opens a single-choice dialog and copies the confirmed text into target. Only text changes
     * here; save resolves ids later by matching names.
     */
    private void pick(String[] items, int title, final TextView target) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                target.setText(getSelectedValue());
                super.onPositiveActionClicked(fragment);
            }
        };
        // Index 0 is preselected, so confirming without touching the list picks the first entry.
        builder.items(items, 0).title(getString(title))
                .positiveAction(getString(R.string.dialog_ok))
                .negativeAction(getString(R.string.dialog_cancel));
        DialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
    }

    /** Saves the changed entry; an empty amount is not sent. */
    private void save() {
        // Only emptiness after trimming is checked here. The text is not parsed, so it is posted
        // exactly as typed.
        if (StringUtil.isNullOrEmpty(moneyEdit.getText().toString().trim())) {
            PromptManager.showToast(context, "请输入金额");
            return;
        }
        // Every entry is scanned, so when names repeat the last match wins. For example, with ids
        // 4 and 9 both named "Rent", itemId becomes 9.
        if (goodsItems != null) {
            for (AccountItemEntity.ResultBean.ACBean bean : goodsItems) {
                if (bean.getName().equals(itemView.getText().toString())) {
                    itemId = bean.getId();
                }
            }
        }
        // The same last-match rule applies to channels. With no match, payChannelId keeps its
        // earlier value.
        if (payChannels != null) {
            for (PayChannelBean bean : payChannels) {
                if (bean.getName().equals(payChannelView.getText().toString())) {
                    payChannelId = bean.getId();
                }
            }
        }
        send(Constants.ADDACCOUNTBOOKINFO_URL, getString(R.string.account_edit_success), getString(R.string.account_edit_fail));
    }

    /**
     * Posts to url and reads the reply as a CommonEntity. Status 200 shows the success text, sends
     * the broadcast and finishes. A null entity or any other status shows the fail text. A network
     * error shows the connection-failed string.
     */
    private void send(String url, final String success, final String fail) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CommonEntity entity = JSON.parseObject(response, CommonEntity.class);
                if (entity != null && entity.getStatus() == 200) {
                    PromptManager.showToast(context, success);
                    sendBroadcast(new Intent("com.quavoto.tomasky.activity.SUBMIT_ACCOUNT_SUCCESS"));
                    finish();
                } else {
                    PromptManager.showToast(context, fail);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.showToast(context, R.string.webservice_connection_failed);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The map from SessionStore.getHeaders must be mutable, because the entry fields
                // are put into it and travel in the same form body.
                Map<String, String> params = SessionStore.getHeaders(context);
                params.put("id", String.valueOf(record.getAccountBookId()));
                params.put("type", id);
                // The form body is built when Volley calls getParams, so it carries the field
                // values at send time rather than at creation.
                params.put("itemId", String.valueOf(itemId));
                params.put("item", itemView.getText().toString());
                params.put("fee", moneyEdit.getText().toString().trim());
                params.put("payChannelId", String.valueOf(payChannelId));
                params.put("recordAt", record.getRecordAt());
                params.put("note", noteEdit.getText().toString());
                return params;
            }
        };
        TomatoApplication.volleyRequestQueue.add(request);
    }

    @Override
    protected void onResume() {
        // Page start comes before super.onResume and page end before super.onPause, so every start
        // is paired with an end.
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
     * Builds picker arrays once data has arrived, on the thread that created it in onCreate.
     * Message 1 splits account items and message 3 builds channel names.
     */
    static class MyHandler extends Handler {

        final EditAccountBookItemActivity activity;

        MyHandler(EditAccountBookItemActivity activity) {
            this.activity=activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //按收入/支出拆分账目名称
                    activity.inItems =new ArrayList<>();
                    activity.outItems =new ArrayList<>();
                    // With item types "1", "2" and null, the names for "1" and null go to inItems
                    // and the name for "2" goes to outItems.
                    for(int i=0,len=activity.goodsItems.size();i<len;i++){
                        AccountItemEntity.ResultBean.ACBean bean=activity.goodsItems.get(i);
                        // Item type "2" counts as expense; any other type, null included, counts as
                        // income.
                        if("2".equals(bean.getItemType())){
                            activity.outItems.add(bean.getName());
                        }else{
                            activity.inItems.add(bean.getName());
                        }

                    }
                    // id "1" selects income names; any other id, null included, selects expense names.
                    if("1".equals(activity.id)){
                        activity.mGoodsItem= activity.inItems.toArray(new String[activity.inItems.size()]);
                    }else{
                        activity.mGoodsItem= activity.outItems.toArray(new String[activity.outItems.size()]);

                    }

                    break;
                case 3:
                    // payChannels must be set before message 3 is posted, because this line reads
                    // its size directly.
                    int size = activity.payChannels.size();
                    activity.mPayTypes = new String[size];
                    // mPayTypes keeps payChannels order, so mPayTypes[i] names payChannels.get(i).
                    for (int i = 0; i < size; i++) {
                        PayChannelBean bean = activity.payChannels.get(i);
                        activity.mPayTypes[i] = bean.getName();
                    }
                    break;
            }
        }
    }
}
