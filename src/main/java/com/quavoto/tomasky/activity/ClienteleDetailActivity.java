/*
 * Shows one guest's details from a ClienteleBean carried in the launching intent, themed by a
 * Category loaded by id. onCreate reads the category id and the bundle, and only when both the
 * bundle and its "clientele" entry are present does it set context and call populate. populate
 * loads the category, applies its theme and status bar colour, then inflates and binds the layout,
 * sets up the toolbar and fills the views, in that order. The call and message icons are hidden
 * unless the contact passes isMobileNO. The call icon asks for confirmation before dialing, and
 * the message icon opens SendMessageActivity for the same guest and category.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.bean.ClienteleBean;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.helper.VersionUtil;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.widget.dialog.SweetAlertDialog;

public class ClienteleDetailActivity extends AppCompatActivity {

    private static final String TAG = "ClienteleDetailActivity";

    TextView clienteleName;

    TextView clientelePhone;

    ImageView phoneView;

    ImageView messageView;

    TextView clienteleNation;

    TextView clienteleCardNo;

    TextView clienteleBirthday;

    TextView clienteleLastCheckout;

    TextView clienteleTotalMoney;

    private Toolbar mToolbar;

    /**
     * Assigned to this in onCreate just before populate, and initToolbar and initView use it for
     * resources and dialogs, so it must be set first.
     */
    Context context;

    /**
     * Set only in onCreate from the intent bundle, and read by initView and the message click
     * handler.
     */
    ClienteleBean  clienteleBean;

    private String mCategoryId;

    private static final String BUNDLE_TAG = "bundle";

    /**
     * Loaded in populate, and read again by the message click handler when it builds the next
     * bundle.
     */
    Category category;

    /**
     * The same name goes to StatisticsAgent in both onResume and onPause, so the two calls stay paired.
     */
    private static final String pageName = "客人详细信息";//自定义页面的名称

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

    /**
     * The bundle is expected to hold the ClienteleBean under "clientele", which onCreate reads
     * back. Only the category's id travels, as the "Category" extra, and populate reloads the full
     * Category from QuizDatabaseHelper.
     */
    public static Intent getStartIntent(Context context, Category category, Bundle bundles) {
        Intent intent = new Intent(context, ClienteleDetailActivity.class);
        intent.putExtra(BUNDLE_TAG, bundles);
        intent.putExtra("Category", category.getId());
        return intent;
    }

    private void initLayout() {
        setContentView(R.layout.activity_clientele_detail);
        ButterKnife.bind(this);
    }

    /**
     * Colours the toolbar with the category theme's primary colour before installing it as the
     * action bar.
     */
    private void initToolbar(Category category) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_activity_clientele_detail);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, category.getTheme().getPrimaryColor()));
        mToolbar.setTitle(context.getString(R.string.clientele_detail));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation goes back only when the clicked view's content description equals the
                // R.string.up text; a null or different description makes the click do nothing.
                CharSequence contentDescription = view.getContentDescription();
                if (contentDescription != null && contentDescription.equals(getString(R.string.up))) {
                    ClienteleDetailActivity.super.onBackPressed();
                }
            }
        });
    }

    private void initView() {
        // The name and phone go through string resources that take the value as a format argument,
        // while the remaining fields are set raw.
        clienteleName.setText(context.getResources().getString(R.string.clientele_name,clienteleBean.getName()));
        clientelePhone.setText(context.getResources().getString(R.string.clientele_phone,clienteleBean.getContact()));
        clienteleNation.setText(clienteleBean.getOrigin());
        clienteleCardNo.setText(clienteleBean.getCardNo());
        clienteleBirthday.setText(clienteleBean.getBirthday());
        clienteleLastCheckout.setText(clienteleBean.getLastCheckOut());
        // Concatenating with an empty string yields a String, so the text overload of setText is
        // used whatever type getCostMoney returns.
        clienteleTotalMoney.setText(""+clienteleBean.getCostMoney());
        // Captured as a final local so the dial listener below can read it when the user clicks.
        final String contact = clienteleBean.getContact();
        // Both icons are hidden together when the contact is empty or not an 11-digit mobile
        // number. Their listeners are still attached below, but a GONE view cannot be clicked.
        if (!isMobileNO(clienteleBean.getContact())){
            phoneView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
        }

        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SweetAlertDialog.OnSweetClickListener cancel = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismiss();
                    }
                };
                final SweetAlertDialog.OnSweetClickListener confirm = new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        // The tel: URI is built from the raw contact. The call starts and the
                        // dialog closes only when CALL_PHONE is already granted; otherwise the
                        // confirm click does nothing and the dialog stays open.
                        Intent intent = new Intent(
                                Intent.ACTION_CALL, Uri.parse("tel:" + contact));
                        if (ActivityCompat.checkSelfPermission(context,
                                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            context.startActivity(intent);
                            dialog.dismiss();
                        }
                    }
                };

                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                dialog.setTitleText(context.getResources().getString(R.string.reminder))
                        .setContentText(context.getResources().getString(R.string.call_reminder))
                        .setConfirmText(context.getResources().getString(R.string.confirm))
                        .setCancelText(context.getResources().getString(R.string.cancel))
                        .setConfirmClickListener(confirm)
                        .setCancelClickListener(cancel);
                dialog.show();
            }
        });

        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The new bundle mirrors what this activity received: the guest under "clientele"
                // and the category id under "Category".
                bundle.putSerializable("clientele",clienteleBean);
                bundle.putString("Category", category.getId());
                ActivityCompat.startActivity(ClienteleDetailActivity.this, SendMessageActivity.getStartIntent(context,bundle),null);
            }
        });
    }

    /**
     * Matches exactly 11 digits: a leading 1, then 3 to 9. For example, "13812345678" passes
     * but "12812345678" and "1381234567" fail. Null or empty gives false.
     */
    private boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches("[1][3-9]\\d{9}");
    }

    /**
     * A null id finishes the activity at once, without loading anything. Otherwise setTheme runs
     * before initLayout calls setContentView, so the category style applies to the inflated views.
     * The status bar colour is set only on Lollipop and later.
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
            getWindow().setStatusBarColor(
                    ContextCompat.getColor(this, category.getTheme().getPrimaryDarkColor()));
        }
        initLayout();
        initToolbar(category);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the bundle or its "clientele" entry is missing, populate never runs and no layout
        // is set.
        mCategoryId = getIntent().getStringExtra("Category");
        Intent intent = getIntent();
        Bundle mBundle = intent.getBundleExtra("bundle");
        if (mBundle != null) {
            clienteleBean = (ClienteleBean) mBundle.get("clientele");
            if (clienteleBean != null) {
                StatisticsAgent.setActivityTracking(false);
                context = this;
                populate(mCategoryId);
            }
        }
    }
}
