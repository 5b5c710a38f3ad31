/*
 * Screen that writes and sends a text message to the single ClienteleBean passed in the launch
 * bundle. onCreate reads a category id and the clientele from the bundle, and populate then
 * applies the category's theme, binds the views and starts fetching message templates from the
 * server. The Volley response stores the template list and posts to MyHandler, which builds the
 * title array the picker dialog shows; choosing a title copies that template's content into the
 * editor. The send menu item checks the number and the text, registers the static result receiver
 * and hands the text to SmsManager, whose sent broadcast triggers a toast.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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
import com.quavoto.tomasky.bean.ClienteleBean;
import com.quavoto.tomasky.bean.MessageBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.entity.MessageEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.helper.VersionUtil;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SendMessageActivity extends AppCompatActivity {
    private static final String pageName = "发送短信";//对应统计页面名称，可自定义
    private static final String TAG = "SendMessageActivity";
    /**
     * What MyHandler switches on; the Volley listeners in getMessageTemplate post
     * GET_MESSAGE_SUCCESS and NETWORK_FAILURE.
     */
    private static final int GET_MESSAGE_SUCCESS = 12;
    private static final int GET_MESSAGE_FAIL = 13;
    private static final int NETWORK_FAILURE = 14;

    /**
     * The action shared by the broadcast PendingIntent built in sendMessage and the IntentFilter
     * that registers the receiver; the two must match for a send result to arrive.
     */
    private static String SENT_SMS_ACTION = "SENT_SMS_ACTION";

    TextView clienteleName;
    TextView clientelePhone;
    TextView messageTemplate;
    EditText messageContentEdit;

    Context context;
    MessageBean messageBean;
    /**
     * Written by the Volley response and read by MyHandler and the picker; messageItems holds the
     * titles at the same indexes, so a dialog index also indexes this list.
     */
    ArrayList<MessageBean> messageBeans;
    private ClienteleBean clienteleBean;
    String[] messageItems;
    MyHandler handler;

    private static final int EXTRA_PERMISSIONS_REQUEST = 1;

    private static final String BUNDLE_TAG = "bundle";
    private String mCategoryId;
    private Category category;
    private Toolbar mToolbar;

    /**
     * Static, so every send registers the same instance; it toasts the outcome and then
     * unregisters itself from the context it was given.
     */
    static BroadcastReceiver sendMessage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only RESULT_OK counts as success, and every other result code falls to default; both
            // branches unregister, so one registration serves one send result.
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    PromptManager.showToast(context, "短信发送成功");
                    context.unregisterReceiver(sendMessage);
                    break;
                default:
                    PromptManager.showToast(context, "短信发送失败");
                    context.unregisterReceiver(sendMessage);
                    break;
            }
        }
    };

    /**
     * Set once sendMessage registers the receiver, and onDestroy checks it before unregistering.
     */
    private boolean isRegist = false;

    /**
     * The bundle goes under BUNDLE_TAG, and onCreate expects it to hold a "Category" id string and
     * a "clientele" ClienteleBean.
     */
    public static Intent getStartIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SendMessageActivity.class);
        intent.putExtra(BUNDLE_TAG, bundle);
        return intent;
    }

    private void initLayout() {
        setContentView(R.layout.activity_send_message);
        ButterKnife.bind(this);
    }

    private void initToolbar(Category category) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_activity_send_message);
        // The colour comes from the category's theme, so category must already be loaded, as
        // populate makes sure.
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, category.getTheme().getPrimaryColor()));
        mToolbar.setTitle(context.getString(R.string.send_message));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence contentDescription = v.getContentDescription();
                // The navigation click does something only when its content description equals the
                // up string; a null description or any other text is ignored.
                if (contentDescription != null) {
                    if (contentDescription.equals(getString(R.string.up))) {
                        SendMessageActivity.super.onBackPressed();
                    }
                }
            }
        });
    }

    /**
     * 从服务器获取短信模板
     */
    private void getMessageTemplate() {
        String params = SessionStore.getQueryString(context);
        // The session query string goes after "?" unchanged, so params of "a=1&b=2" give
        // GET_MESSAGE_URL?a=1&b=2.
        String url = Constants.GET_MESSAGE_URL + "?" + params;
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A null or empty body is dropped with no toast and no handler message.
                        if (!StringUtil.isNullOrEmpty(response)) {
                            MessageEntity messageEntity = JSON.parseObject(response,
                                    MessageEntity.class);
                            // Only status 200 counts as success, and the list is stored before
                            // posting so MyHandler finds it. Any other status shows the server's
                            // message if there is one and posts nothing.
                            if (messageEntity != null && messageEntity.getStatus() == 200) {
                                messageBeans = messageEntity.getList();
                                handler.sendEmptyMessage(GET_MESSAGE_SUCCESS);
                            } else {
                                if (messageEntity != null && messageEntity.getMessage() != null) {
                                    PromptManager.showToast(context, messageEntity.getMessage());
                                }
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley error, including HTTP error statuses and timeouts, becomes
                        // the same network-failure toast.
                        handler.sendEmptyMessage(NETWORK_FAILURE);
                    }
                }
        );
        // The request runs asynchronously, so initView goes on to fill the labels before any
        // template arrives.
        TomatoApplication.volleyRequestQueue.add(stringRequest);
    }

    private void initView() {
        // messageItems stays null until MyHandler fills it from a successful response.
        getMessageTemplate();
        // The clientele's name and contact are formatted into the placeholders of these string
        // resources.
        clienteleName.setText(context.getResources().getString(R.string.clientele_name,clienteleBean.getName()));
        clientelePhone.setText(context.getResources().getString(R.string.clientele_phone,clienteleBean.getContact()));
        messageTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {
                        super.onNegativeActionClicked(fragment);
                    }

                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        messageTemplate.setText(getSelectedValue());
                        // The selected index reads messageBeans directly, which works because
                        // messageItems was built in the same order; choosing the third title loads
                        // messageBeans.get(2).
                        messageBean = messageBeans.get(getSelectedIndex());
                        messageContentEdit.setText(messageBean.getMsgContent());
                        super.onPositiveActionClicked(fragment);
                    }
                };
                // The list opens with index 0 preselected.
                builder.items(messageItems, 0)
                        .title(context.getResources().getString(R.string.hint_message_template))
                        .positiveAction(context.getResources().getString(R.string.dialog_ok))
                        .negativeAction(context.getResources().getString(R.string.dialog_cancel));
                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * 匹配中国11位手机号码
     */
    public static boolean isMobileNO(String mobile){
        // Null and empty input return false before the pattern is tried.
        if(TextUtils.isEmpty(mobile)){
            return false;
        }else {
            // matches needs the whole string to fit: a 1, then a digit from 3 to 9, then nine more
            // digits. "13900000000" passes, "12900000000" fails on the second digit and
            // "1390000000" fails on length.
            return mobile.matches("[1][3-9]\\d{9}");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bundle is read first; when the bundle or its clientele entry is missing, the method
        // returns before anything else runs.
        Bundle bundle = getIntent().getBundleExtra(BUNDLE_TAG);
        if (bundle != null) {
            mCategoryId = bundle.getString("Category");
            clienteleBean = (ClienteleBean) bundle.get("clientele");
        } else {
            return;
        }
        if (clienteleBean == null) {
            return;
        }

        super.onCreate(savedInstanceState);
        StatisticsAgent.setActivityTracking(false);
        context = this;
        // The handler is created before populate because the network callbacks started from
        // initView post to it.
        handler = new MyHandler(this);
        populate(mCategoryId);
        // Permissions are requested after the screen is built, and a refusal finishes the activity
        // in onRequestPermissionsResult.
        getPermissionSendMessage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_message, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregistering is tried only after a send registered the receiver; the catch covers the
        // case where it has already removed itself.
        if (isRegist) {
            try {
                unregisterReceiver(sendMessage);
            } catch (IllegalArgumentException e) {
                // the receiver unregisters itself once a send result arrives
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.send_menu:
                // The trimmed editor text goes to the clientele's contact number, and sendMessage
                // does all the checking.
                sendMessage(messageContentEdit.getText().toString().trim(),clienteleBean.getContact());
                break;
        }

        // Every item, send_menu included, still reaches super afterwards.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        StatisticsAgent.onPageEnd(pageName);
        StatisticsAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == EXTRA_PERMISSIONS_REQUEST) {
            // The missing permissions are requested together under this code. Anything other
            // than all results granted finishes the activity.
            boolean allGranted = grantResults.length > 0;
            // Starting from length > 0 means an empty result array, which Android delivers when
            // the request is cancelled, also finishes the activity.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) {
            } else {
                finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        // The page start here pairs with the page end reported in onPause under the same pageName.
        StatisticsAgent.onPageStart(pageName);
        StatisticsAgent.onResume(this);
        super.onResume();
    }

    public void sendMessage(String string, String phoneNum){
        // Checks run in order, number first and then content, so an invalid number with empty text
        // reports only the number.
        if (!isMobileNO(phoneNum)) {
            PromptManager.showToast(context, "手机号码不合法");
        } else if (TextUtils.isEmpty(string)) {
            PromptManager.showToast(context, "短信内容不能为空");
        }else {
            registerReceiver(sendMessage, new IntentFilter(SENT_SMS_ACTION));
            isRegist = true;
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM state decides the outcome: absent and any state other than ready only show a
            // toast, and only SIM_STATE_READY reaches SmsManager.
            switch (telephonyManager.getSimState()) {
                case TelephonyManager.SIM_STATE_ABSENT:
                    PromptManager.showToast(context, "请插入SIM卡");
                    break;
                case TelephonyManager.SIM_STATE_READY:
                    PromptManager.showToast(context, "正在发送...");
                    Intent intent = new Intent(SENT_SMS_ACTION);
                    // Request code 0 with no flags, so every send and every part share one
                    // PendingIntent for SENT_SMS_ACTION.
                    PendingIntent pintent = PendingIntent.getBroadcast(context, 0, intent, 0);
                    SmsManager smsManager = SmsManager.getDefault();
                    // A single UCS-2 message holds 70 characters, which covers Chinese text.
                    // Longer text is split by divideMessage and each part is sent as its own
                    // message with the same sent intent, so a 150-character text sends about three
                    // parts.
                    if (string.length() > 70) {
                        List<String> msgs = smsManager.divideMessage(string);
                        for (String msg : msgs) {
                            smsManager.sendTextMessage(phoneNum, null, msg, pintent, null);
                        }
                    } else {
                        smsManager.sendTextMessage(phoneNum, null, string, pintent, null);
                    }
                    break;
                default:
                    PromptManager.showToast(context, "请查看SIM卡状态");
                    break;
            }
        }
    }

    /**
     * requestPermissions is an API 23 method. The missing permissions are requested together in
     * one request.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void getPermissionSendMessage() {
        // Only permissions not yet granted are collected; when none are missing, no request is
        // made and nothing happens.
        List<String> needed = new ArrayList<String>();
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            needed.add(Manifest.permission.SEND_SMS);
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            needed.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!needed.isEmpty()) {
            // Both permissions go in one request under EXTRA_PERMISSIONS_REQUEST, which
            // onRequestPermissionsResult matches.
            requestPermissions(needed.toArray(new String[needed.size()]), EXTRA_PERMISSIONS_REQUEST);
        }
    }

    private void populate(String id) {
        // Without a category id the activity finishes before any layout is set.
        if (id == null) {
            Log.w(TAG, "Didn't find a category. Finishing");
            finish();
            return;
        }
        category = QuizDatabaseHelper.getCategory(this, id);
        // setTheme has to come before initLayout calls setContentView for the layout to take the
        // category's style.
        setTheme(category.getTheme().getStyleId());
        // Window.setStatusBarColor needs API 21, so older devices keep the default status bar.
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,
                    category.getTheme().getPrimaryDarkColor()));
        }

        initLayout();
        initToolbar(category);
        initView();
    }

    /**
     * Created in onCreate on the main thread, so it handles its messages there and may touch
     * views.
     */
    class MyHandler extends Handler {
        final SendMessageActivity activity;

        MyHandler(SendMessageActivity activity) {
            this.activity = activity;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_MESSAGE_SUCCESS:
                    // A null or empty list disables the template label and shows the error hint
                    // instead; otherwise messageItems[i] gets the title of messageBeans.get(i).
                    if (activity.messageBeans == null || activity.messageBeans.size()<=0) {
                        messageTemplate.setHint(activity.context.getResources().getString(R.string.hint_message_template_err));
                        messageTemplate.setEnabled(false);
                    }
                    else {
                        activity.messageItems = new String[activity.messageBeans.size()];
                        for (int i = 0; i < activity.messageBeans.size(); i++) {
                            activity.messageItems[i] = activity.messageBeans.get(i).getMsgTitle();
                        }
                    }
                    break;

                case NETWORK_FAILURE:
                    PromptManager.showToast(activity.context, R.string.network_connection_is_failed);
                    break;

                // This code is handled like the others, showing a toast with the
                // failed-to-get-data text.
                case GET_MESSAGE_FAIL:
                    PromptManager.showToast(activity.context, R.string.failed_to_get_the_data);
                    break;
            }
        }
    }

}
