/*
 * Shows the account book entries recorded between two dates, with their total. onCreate themes the
 * screen from the category id in the intent and attaches an empty list adapter. It then sends one
 * GET request whose from and to parameters come from the bundle. A good answer fills the adapter
 * and the total text; anything else only shows a toast. onResume and onPause report the start and
 * end of the page to the statistics agent under one page name.
 */
package com.quavoto.tomasky.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.analytics.agent.StatisticsAgent;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.AccountBookAdapter;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.entity.AccountBookDetailEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.model.Category;

import java.net.URLEncoder;

/**
 * The account book's entries between the bundle's startDate and endDate, with their net total.
 */
public class AccountDetailActivity extends AppCompatActivity {

    /**
     * Used both as the toolbar title and as the statistics page key, so the start and end events
     * in onResume and onPause name the same page.
     */
    private static final String pageName = "账本明细";

    /**
     * Only the category id travels in the intent, and onCreate looks the category up again.
     * category must not be null, since getId is called on it directly.
     */
    public static Intent getStartIntent(Context context, Category category, Bundle bundle) {
        Intent intent = new Intent(context, AccountDetailActivity.class);
        intent.putExtra("Category", category.getId());
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it takes effect for the views
        // inflated afterwards.
        Category category = QuizDatabaseHelper.getCategory(this, getIntent().getStringExtra("Category"));
        setTheme(category.getTheme().getStyleId());
        super.onCreate(savedInstanceState);
        StatisticsAgent.setActivityTracking(false);
        setContentView(R.layout.activity_account_detail);
        final Context context = this;
        // The bundle must hold startDate and endDate. Both are URL-encoded as UTF-8 and become the
        // from and to query parameters.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        ((TextView) findViewById(R.id.toolbar_title)).setText(pageName);
        findViewById(R.id.toolbar_record).setVisibility(View.GONE);
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        final TextView total = (TextView) findViewById(R.id.account_detail_total);
        // The adapter starts with null items and is filled only when the request answers with
        // status 200.
        final AccountBookAdapter adapter = new AccountBookAdapter(context, null);
        RecyclerView list = (RecyclerView) findViewById(R.id.account_detail_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        String url;
        try {
            url = Constants.ACCOUNTBOOKINFO_URL + "?from=" + URLEncoder.encode(bundle.getString("startDate"), "UTF-8")
                    + "&to=" + URLEncoder.encode(bundle.getString("endDate"), "UTF-8") + "&" + SessionStore.getQueryString(context);
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this path is not expected;
            // the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        TomatoApplication.volleyRequestQueue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AccountBookDetailEntity entity = JSON.parseObject(response, AccountBookDetailEntity.class);
                // A null parse result and any status other than 200 are treated the same as a
                // request failure.
                if (entity != null && entity.getStatus() == 200) {
                    adapter.setItems(entity.getBooks());
                    // The total from the server is shown as given, after a currency sign.
                    total.setText("￥" + entity.getTotalMoney());
                } else {
                    PromptManager.showToast(context, "网络异常");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.showToast(context, "网络异常");
            }
        }));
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
