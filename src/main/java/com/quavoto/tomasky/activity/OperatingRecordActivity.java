/*
 * Shows the inn's operation log under one category. onCreate reads the category id from the intent
 * and looks the category up to theme the screen and title the toolbar. It then attaches an empty
 * RecordAdapter and calls getRecords, which fetches the log and hands the parsed list to the
 * adapter. A failed request leaves the list empty and shows a toast.
 */
package com.quavoto.tomasky.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.RecordAdapter;
import com.quavoto.tomasky.bean.RecordBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.model.Category;

import java.util.ArrayList;

/**
 * 操作记录：客栈的操作日志列表
 */
public class OperatingRecordActivity extends AppCompatActivity {

    Context context;
    RecyclerView recordList;
    RecordAdapter adapter;

    /**
     * Only the category id travels in the intent; onCreate looks the full category up again by
     * that id.
     */
    public static Intent getStartIntent(Context context, Category category) {
        Intent intent = new Intent(context, OperatingRecordActivity.class);
        intent.putExtra("Category", category.getId());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Category category = QuizDatabaseHelper.getCategory(this, getIntent().getStringExtra("Category"));
        // The theme is set before setContentView so the layout is inflated with the category's
        // style.
        setTheme(category.getTheme().getStyleId());
        setContentView(R.layout.activity_operating_record);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_activity_operating_record);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, category.getTheme().getPrimaryColor()));
        toolbar.setTitle(category.getName());
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recordList = (RecyclerView) findViewById(R.id.record_list);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no records; getRecords fills it when the reply arrives.
        adapter = new RecordAdapter(this, null);
        recordList.setAdapter(adapter);
        getRecords();
    }

    final void getRecords() {
        String url = Constants.RECORD_URL + "?" + SessionStore.getQueryString(context);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply is read as a JSON object carrying "status", "logs" and, on failure,
                // "message".
                JSONObject entity = JSON.parseObject(response);
                if (entity.getIntValue("status") == 200) {
                    // The "logs" array is parsed into RecordBeans and copied into a new ArrayList,
                    // which replaces the adapter's data.
                    adapter.setRecords(new ArrayList<RecordBean>(JSON.parseArray(entity.getString("logs"), RecordBean.class)));
                } else {
                    PromptManager.showToast(context, entity.getString("message"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.showToast(context, R.string.network_connection_is_failed);
            }
        });
        TomatoApplication.volleyRequestQueue.add(request);
    }
}
