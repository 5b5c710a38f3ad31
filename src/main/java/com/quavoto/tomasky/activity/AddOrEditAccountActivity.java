/*
 * Records one account book entry. onCreate sends two requests, one for pay channels and one for
 * account items. Their listeners store the results in activity fields and post integer codes to
 * MyHandler. MyHandler builds the name arrays the pickers use (code 22 for items, 24 for channels)
 * and handles the result of the save request. The radio group switches between income and expense
 * and clears any chosen item, because each type has its own item list. saveAccount checks the
 * amount and the item, then posts a form whose fields are built in getParams.
 */
package com.quavoto.tomasky.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.quavoto.tomasky.bean.BaseInfoBean;
import com.quavoto.tomasky.bean.PayChannelBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.entity.AccountItemEntity;
import com.quavoto.tomasky.entity.BaseInfoEntity;
import com.quavoto.tomasky.entity.CommonEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.utils.StringUtil;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Adds one account-book entry: income or expense, day, account item, pay channel, amount and note.
 * A saved entry is announced with the SUBMIT_ACCOUNT_SUCCESS broadcast.
 */
public class AddOrEditAccountActivity extends AppCompatActivity {

    /**
     * Used both as the toolbar's statistics key in onResume and onPause, so the start and end
     * events name the same page.
     */
    private static final String pageName = "添加账本";

    /**
     * Set to this activity in onCreate. It is used for toasts, resources and session data by the
     * activity and by its static listener classes.
     */
    Context context;
    /**
     * Created before either request is sent, because the response listeners post their results to
     * it.
     */
    MyHandler handler;

    /** 1 while income is chosen, 0 for an expense. */
    int isIncomeFlag;
    /**
     * Set to true only by AccountItemsListener on status 200. AccountItemClickListener opens the
     * picker only after that.
     */
    boolean getDataSuccess;
    /**
     * Names of accountInItems and accountOutItems, in list order. They are built by MyHandler on
     * code 22 and stay null before that.
     */
    String[] inItems;
    String[] outItems;
    /**
     * Names of payChannels, in list order. This stays null unless code 24 has been handled, and
     * PayChannelClickListener checks for that null.
     */
    String[] itemPayChannels;
    ArrayList<AccountItemEntity.ResultBean.ACBean> accountInItems;
    ArrayList<AccountItemEntity.ResultBean.ACBean> accountOutItems;
    /**
     * Set by the item picker and cleared when the type changes. saveAccount refuses to send while
     * it is null.
     */
    AccountItemEntity.ResultBean.ACBean selectedAccountItemBean;
    ArrayList<PayChannelBean> payChannels;
    /**
     * The first channel from the pay channel response. selectedPayChannelBean starts with the same
     * value and is changed by the picker. If no channel loads, both stay null and payChannelId is
     * sent empty.
     */
    PayChannelBean defaultPayChannelBean;
    PayChannelBean selectedPayChannelBean;

    TextView accountDateEdit;
    TextView accountItemEdit;
    TextView accountPayChannelEdit;
    EditText accountMoneyEdit;
    EditText accountNoteEdit;

    /**
     * Only the category id travels in the intent. category must not be null, since getId is called
     * on it directly.
     */
    public static Intent getStartIntent(Context context, Category category, Bundle bundle) {
        Intent intent = new Intent(context, AddOrEditAccountActivity.class);
        intent.putExtra("Category", category.getId());
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it takes effect for the inflated
        // layout.
        Category category = QuizDatabaseHelper.getCategory(this, getIntent().getStringExtra("Category"));
        setTheme(category.getTheme().getStyleId());
        super.onCreate(savedInstanceState);
        StatisticsAgent.setActivityTracking(false);
        context = this;
        handler = new MyHandler(this);
        setContentView(R.layout.activity_add_or_edit_account);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_add_account);
        toolbar.setTitle(category.getName());
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        accountDateEdit = (TextView) findViewById(R.id.account_date);
        accountItemEdit = (TextView) findViewById(R.id.account_item);
        accountPayChannelEdit = (TextView) findViewById(R.id.account_pay_channel);
        accountMoneyEdit = (EditText) findViewById(R.id.account_money);
        accountNoteEdit = (EditText) findViewById(R.id.account_note);
        // The date field defaults to today. Its text is later combined with the current time to
        // form recordAt.
        accountDateEdit.setText(DateUtil.dateFormat(new Date()));
        accountDateEdit.setOnClickListener(new DateClickListener(this));
        accountItemEdit.setOnClickListener(new AccountItemClickListener(this));
        accountPayChannelEdit.setOnClickListener(new PayChannelClickListener(this));
        ((RadioGroup) findViewById(R.id.account_type_radio)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the income button gives 1, and any other checked id gives 0. Until the
                // group reports a change, the field keeps its int default of 0 (expense).
                isIncomeFlag = checkedId == R.id.account_income ? 1 : 0;
                // The chosen item is cleared because an item from one type's list would otherwise
                // be sent with the other type.
                selectedAccountItemBean = null;
                accountItemEdit.setText("");
            }
        });
        findViewById(R.id.account_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAccount();
            }
        });
        // Both requests share the session query string. The account item request has no error
        // listener, so a failure leaves getDataSuccess false and the item picker only shows a
        // toast.
        String q = SessionStore.getQueryString(context);
        TomatoApplication.volleyRequestQueue.add(new StringRequest(Request.Method.GET, Constants.GET_BASEINFO + "pc?" + q,
                new PayChannelsListener(this), new PayChannelsErrorListener(this)));
        TomatoApplication.volleyRequestQueue.add(new StringRequest(Request.Method.GET, Constants.ACCOUNTBOOKITEM_URL + "?" + q,
                new AccountItemsListener(this), null));
    }

    /** Sends the entry; an entry without an amount or an item is not sent. */
    private void saveAccount() {
        // The trimmed text is sent unchanged as fee. Only an empty amount is rejected here, not a
        // non-numeric one.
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
                // Success is passed to the handler as code 19. A null parse result or any other
                // status becomes 21.
                handler.sendEmptyMessage(entity != null && entity.getStatus() == 200 ? 19 : 21);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure becomes code 31, which shows a connection failure toast and
                // keeps the screen open.
                handler.sendEmptyMessage(31);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, so the fields are read
                // at that point, not when saveAccount returns.
                Map<String, String> params = SessionStore.getHeaders(context);
                params.put("type", isIncomeFlag == 1 ? Constants.ACCOUNT_INCOME_FLAG : Constants.ACCOUNT_EXPEND_FLAG);
                params.put("itemId", String.valueOf(selectedAccountItemBean.getId()));
                params.put("item", selectedAccountItemBean.getName());
                params.put("fee", money);
                // With no pay channel loaded or chosen, an empty payChannelId is sent.
                params.put("payChannelId", selectedPayChannelBean == null ? "" : String.valueOf(selectedPayChannelBean.getId()));
                // substring(10) keeps everything after the first ten characters of dateFormat1's
                // output for the current time. That part is appended to the picked day shown in
                // the date field.
                params.put("recordAt", accountDateEdit.getText() + DateUtil.dateFormat1(System.currentTimeMillis()).substring(10));
                params.put("note", accountNoteEdit.getText().toString());
                return params;
            }
        };
        TomatoApplication.volleyRequestQueue.add(request);
    }

    @Override
    protected void onResume() {
        // Page start is reported before super.onResume, and page end before super.onPause.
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
     * Opens a date picker. Confirm and cancel labels come from string resources.
     */
    static class DateClickListener implements View.OnClickListener {
        final AddOrEditAccountActivity activity;

        DateClickListener(AddOrEditAccountActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            // The builder keeps this listener so that its confirm handler can reach the activity's
            // date field.
            Dialog.Builder builder = new DateDialogBuilder(this, R.style.Material_App_Dialog_DatePicker_Light);
            builder.positiveAction(this.activity.context.getResources().getString(R.string.confirm))
                    .negativeAction(this.activity.context.getResources().getString(R.string.cancel));
            DialogFragment.newInstance(builder).show(this.activity.getSupportFragmentManager(), null);
        }
    }

    /**
     * Date picker of the entry. Confirm shows the picked day and keeps it as the record time.
     */
    static class DateDialogBuilder extends DatePickerDialog.Builder {
        /**
         * Holds the activity through the click listener, since this builder is a static class.
         */
        final DateClickListener parent;

        DateDialogBuilder(DateClickListener parent, int styleId) {
            super(styleId);
            this.parent = parent;
        }

        @Override
        public void onPositiveActionClicked(DialogFragment fragment) {
            DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
            // Only the field text changes. saveAccount later reads the day back from this text.
            parent.activity.accountDateEdit.setText(DateUtil.dateFormat(dialog.getDate()));
            super.onPositiveActionClicked(fragment);
        }

        @Override
        public void onNegativeActionClicked(DialogFragment fragment) {
            super.onNegativeActionClicked(fragment);
            // After the superclass handles cancel, the fragment is also dismissed explicitly.
            fragment.dismiss();
        }
    }

    /**
     * Opens the item picker for the current type. It checks first that items have loaded and that
     * the list for that type is not empty.
     */
    static class AccountItemClickListener implements View.OnClickListener {
        final AddOrEditAccountActivity activity;

        AccountItemClickListener(AddOrEditAccountActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            // getDataSuccess only becomes true after the account item request returns status 200, so
            // earlier taps only show a toast.
            if (this.activity.getDataSuccess) {
                // Flag 1 (income) picks from the in lists and any other value from the out lists. The
                // check and the dialog below must use the same pairing.
                if ((this.activity.isIncomeFlag == 0) && (this.activity.outItems.length == 0)) {
                    PromptManager.showToast(this.activity.context, "没有获取到项目");
                } else if ((this.activity.isIncomeFlag == 1) && (this.activity.inItems.length == 0)) {
                    PromptManager.showToast(this.activity.context, "没有获取到项目");
                } else {
                    SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                        public void onNegativeActionClicked(DialogFragment fragment) {
                            super.onNegativeActionClicked(fragment);
                        }

                        // The selected index maps back to the bean because the name arrays are built
                        // from these lists in the same order.
                        public void onPositiveActionClicked(DialogFragment fragment) {
                            // The field shows the picked name, while the matching bean is stored
                            // for saveAccount.
                            activity.accountItemEdit.setText(getSelectedValue());
                            if (activity.isIncomeFlag == 0) {
                                activity.selectedAccountItemBean = activity.accountOutItems.get(getSelectedIndex());
                            } else {
                                activity.selectedAccountItemBean = activity.accountInItems.get(getSelectedIndex());
                            }
                            super.onPositiveActionClicked(fragment);
                        }
                    };
                    // Index 0 is preselected, which is why an empty list is rejected above.
                    if (this.activity.isIncomeFlag == 0) {
                        builder.items(this.activity.outItems, 0).title(this.activity.context.getResources().getString(R.string.hint_account_item))
                                .positiveAction(this.activity.context.getResources().getString(R.string.dialog_ok))
                                .negativeAction(this.activity.context.getResources().getString(R.string.dialog_cancel));
                    } else {
                        builder.items(this.activity.inItems, 0).title(this.activity.context.getResources().getString(R.string.hint_account_item))
                                .positiveAction(this.activity.context.getResources().getString(R.string.dialog_ok))
                                .negativeAction(this.activity.context.getResources().getString(R.string.dialog_cancel));
                    }
                    DialogFragment.newInstance(builder).show(this.activity.getSupportFragmentManager(), null);
                }
            } else {
                PromptManager.showToast(this.activity.context, "未获取到相关项目信息");
            }
        }
    }

    /**
     * Opens the pay channel picker once the channel names exist.
     */
    static class PayChannelClickListener implements View.OnClickListener {
        final AddOrEditAccountActivity activity;

        PayChannelClickListener(AddOrEditAccountActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                public void onNegativeActionClicked(DialogFragment fragment) {
                    super.onNegativeActionClicked(fragment);
                }

                // The dialog index points into payChannels because itemPayChannels is filled from it
                // in the same order.
                public void onPositiveActionClicked(DialogFragment fragment) {
                    activity.accountPayChannelEdit.setText(getSelectedValue());
                    activity.selectedPayChannelBean = activity.payChannels.get(getSelectedIndex());
                    super.onPositiveActionClicked(fragment);
                }
            };
            // itemPayChannels stays null until the handler processes message 24.
            if (this.activity.itemPayChannels == null) {
                PromptManager.showToast(this.activity.context, "没有获取到支付选项");
            } else {
                // Index 0 is preselected. When itemPayChannels is not null it is never empty,
                // because code 24 is posted only for a non-empty list.
                builder.items(this.activity.itemPayChannels, 0).title(this.activity.context.getResources().getString(R.string.hint_pay_channel))
                        .positiveAction(this.activity.context.getResources().getString(R.string.dialog_ok))
                        .negativeAction(this.activity.context.getResources().getString(R.string.dialog_cancel));
                DialogFragment.newInstance(builder).show(this.activity.getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Handles the toolbar navigation button by going back.
     */
    static class NavigationClickListener implements View.OnClickListener {
        final AddOrEditAccountActivity activity;

        NavigationClickListener(AddOrEditAccountActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            // Only react to the toolbar's up navigation button
            CharSequence contentDescription = view.getContentDescription();
            // The null check is needed because views without a content description return null here.
            if ((contentDescription != null) && (contentDescription.equals(this.activity.getString(R.string.up)))) {
                this.activity.onBackPressed();
            }
        }
    }

    /**
     * Stores the pay channel list from the base-info "pc" request and tells the handler whether it
     * loaded.
     */
    static class PayChannelsListener implements Response.Listener<String> {
        final AddOrEditAccountActivity activity;

        PayChannelsListener(AddOrEditAccountActivity activity) {
            this.activity = activity;
        }

        /**
         * Only status 200 with a non-empty pc list stores channels. The first channel becomes both
         * default and selected.
         */
        public void onResponse(String response) {
            // An empty response, a null parse result or a status other than 200 posts nothing, so
            // itemPayChannels stays null.
            if (!StringUtil.isNullOrEmpty(response)) {
                BaseInfoEntity entity = JSON.parseObject(response, BaseInfoEntity.class);
                if (entity != null && entity.getStatus() == 200 && entity.getResult() != null) {
                    BaseInfoBean result = entity.getResult();
                    if ((result.getPc() != null) && (result.getPc().size() > 0)) {
                        this.activity.payChannels = result.getPc();
                        this.activity.defaultPayChannelBean = this.activity.payChannels.get(0);
                        this.activity.selectedPayChannelBean = this.activity.defaultPayChannelBean;
                        // Fields are assigned before posting, so the handler sees them when it handles
                        // 24.
                        this.activity.handler.sendEmptyMessage(24);
                    } else {
                        // A missing or empty pc list posts the same code as a request error.
                        this.activity.handler.sendEmptyMessage(25);
                    }
                }
            }
        }
    }

    /**
     * Reports a failed pay channel request to the handler.
     */
    static class PayChannelsErrorListener implements Response.ErrorListener {
        final AddOrEditAccountActivity activity;

        PayChannelsErrorListener(AddOrEditAccountActivity activity) {
            this.activity = activity;
        }

        /**
         * Any request failure posts code 25, the same code as an empty channel list.
         */
        public void onErrorResponse(VolleyError error) {
            this.activity.handler.sendEmptyMessage(25);
        }
    }

    /**
     * Splits the account items into income and expense lists by their item type.
     */
    static class AccountItemsListener implements Response.Listener<String> {
        final AddOrEditAccountActivity activity;

        AccountItemsListener(AddOrEditAccountActivity activity) {
            this.activity = activity;
        }

        /**
         * Empty responses post nothing. Non-200 statuses post 23.
         */
        public void onResponse(String response) {
            if (!StringUtil.isNullOrEmpty(response)) {
                AccountItemEntity entity = JSON.parseObject(response, AccountItemEntity.class);
                if (200 == entity.getStatus()) {
                    this.activity.accountInItems = new ArrayList<>();
                    this.activity.accountOutItems = new ArrayList<>();
                    // Items whose type matches neither flag are placed in neither list.
                    for (AccountItemEntity.ResultBean.ACBean item : entity.getResult().getAC()) {
                        if (Constants.ACCOUNT_INCOME_FLAG.equals(item.getItemType())) {
                            this.activity.accountInItems.add(item);
                        } else if (Constants.ACCOUNT_EXPEND_FLAG.equals(item.getItemType())) {
                            this.activity.accountOutItems.add(item);
                        }
                    }
                    // getDataSuccess is set before 22 is posted, so the picker can open before the
                    // handler has built the name arrays.
                    this.activity.getDataSuccess = true;
                    this.activity.handler.sendEmptyMessage(22);
                } else {
                    this.activity.handler.sendEmptyMessage(23);
                }
            }
        }
    }

    /**
     * This handler is built with the default constructor, so messages run on the looper of the
     * creating thread. Network callbacks pass results here by code instead of touching views.
     */
    static class MyHandler
            extends Handler {
        /**
         * The activity whose fields and views each message reads and updates.
         */
        final AddOrEditAccountActivity activity;

        MyHandler(AddOrEditAccountActivity activity) {
            this.activity = activity;
        }

        public void handleMessage(Message message) {
            super.handleMessage(message);
            int i;
            switch (message.what) {
                // Codes not listed here, such as 23 and 25, do nothing.
                default:
                    return;
                case 22:
                    // A null list leaves the previous name array unchanged. Names keep the list order,
                    // so a dialog index can be mapped back to its bean.
                    if (this.activity.accountInItems != null) {
                        // A new array replaces the old one, so a second code 22 rebuilds the names
                        // from the current lists.
                        this.activity.inItems = new String[this.activity.accountInItems.size()];
                        i = 0;
                        for (; i < this.activity.accountInItems.size(); i++) {
                            AccountItemEntity.ResultBean.ACBean bean = this.activity.accountInItems.get(i);
                            this.activity.inItems[i] = bean.getName();
                        }
                    }
                    if (this.activity.accountOutItems != null) {
                        this.activity.outItems = new String[this.activity.accountOutItems.size()];
                        for (i = 0; i < this.activity.accountOutItems.size(); i++) {
                            AccountItemEntity.ResultBean.ACBean bean = this.activity.accountOutItems.get(i);
                            this.activity.outItems[i] = bean.getName();
                        }
                    }
                    break;
                // Codes 17 and 15 are the edit counterparts of 21 and 19. They show the edit
                // messages and, for 15, broadcast and close.
                case 17:
                    PromptManager.showToast(this.activity.context, R.string.account_edit_fail);
                    return;
                case 31:
                    PromptManager.showToast(this.activity.context, R.string.webservice_connection_failed);
                    return;
                // Codes 21 and 31 only show a toast and leave the screen open, so the entry can be
                // saved again.
                case 21:
                    PromptManager.showToast(this.activity.context, R.string.account_add_fail);
                    return;
                case 19: {
                    PromptManager.showToast(this.activity.context, R.string.account_add_success);
                    // Adding and editing both broadcast the same action before closing this screen.
                    Intent intent = new Intent("com.quavoto.tomasky.activity.SUBMIT_ACCOUNT_SUCCESS");
                    this.activity.sendBroadcast(intent);
                    // The broadcast is sent before finish so that other screens can react to the
                    // saved entry.
                    this.activity.finish();
                    return;
                }
                case 15: {
                    PromptManager.showToast(this.activity.context, R.string.account_edit_success);
                    Intent intent = new Intent("com.quavoto.tomasky.activity.SUBMIT_ACCOUNT_SUCCESS");
                    this.activity.sendBroadcast(intent);
                    this.activity.finish();
                    return;
                }
                case 24:
                    // defaultPayChannelBean is payChannels' first entry, set before message 24 is
                    // posted.
                    if (this.activity.payChannels != null) {
                        // The default channel's name is shown at once, so a save made without
                        // opening the picker sends that channel.
                        this.activity.accountPayChannelEdit.setText(this.activity.defaultPayChannelBean.getName());
                        // The names are built in payChannels order, so the picker's index points
                        // into payChannels.
                        this.activity.itemPayChannels = new String[this.activity.payChannels.size()];
                        for (i = 0; i < this.activity.payChannels.size(); i++) {
                            PayChannelBean payChannelBean = this.activity.payChannels.get(i);
                            this.activity.itemPayChannels[i] = payChannelBean.getName();
                        }
                    }
                    break;
            }
        }
    }
}
