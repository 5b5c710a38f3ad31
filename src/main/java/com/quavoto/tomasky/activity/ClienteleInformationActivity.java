/*
 * Shows one inn's customer list page by page and keeps it consistent when replies arrive out of
 * order. Searches and scrolling both go through loadCustomers, which posts the session headers
 * together with the search text and page number. Only its reply handler changes the shared state
 * input, pageNo, totalPages and clienteles. A first page replaces the list only if its search is
 * still the one last asked for, and a later page is appended only if it is the next page of the
 * search on screen. The category, looked up by id, sets the theme, colours and title.
 */
package com.quavoto.tomasky.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.ClienteleAdapter;
import com.quavoto.tomasky.bean.ClienteleBean;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.JsonBodyRequest;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.entity.CusInfoResultEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.helper.VersionUtil;
import com.quavoto.tomasky.interfaces.OnRecyclerViewItemClickListener;
import com.quavoto.tomasky.model.Category;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * The inn's customers (CUSINFO_URL), searched by name or number; a row opens the customer's
 * detail, its icons call or text the customer.
 */
public class ClienteleInformationActivity extends AppCompatActivity {

    private Context context;
    private Category category;
    private ClienteleAdapter adapter;
    /**
     * Null until the first accepted reply. The row click indexes it by position, so it must be the
     * same list the adapter was last given.
     */
    private ArrayList<ClienteleBean> clienteles;
    private EditText searchInput;
    /** The search the list shows, the last page it holds and the number of pages the reply gave. */
    private String input = "";
    /** The search whose first page was asked for last. */
    private String requested = "";
    /**
     * Both start at 0, so the scroll listener cannot ask for more rows before a first page has
     * been accepted.
     */
    private int pageNo;
    private int totalPages;

    /**
     * Only the category id travels in the intent, and onCreate reads the category back from the
     * database with it.
     */
    public static Intent getStartIntent(Activity activity, Category category) {
        Intent intent = new Intent(activity, ClienteleInformationActivity.class);
        intent.putExtra("Category", category.getId());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        category = QuizDatabaseHelper.getCategory(this, getIntent().getStringExtra("Category"));
        // The theme is set before setContentView so the inflated views pick it up.
        setTheme(category.getTheme().getStyleId());
        // Window.setStatusBarColor exists only from Lollipop on, so older devices keep the theme's
        // status bar.
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, category.getTheme().getPrimaryDarkColor()));
        }
        setContentView(R.layout.activity_clientele_information);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_activity_clientele_information);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, category.getTheme().getPrimaryColor()));
        toolbar.setTitle(category.getName());
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        searchInput = (EditText) findViewById(R.id.search_input);
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search always restarts at page 1. An empty box asks for the unfiltered list,
                // because loadCustomers then sends no input key.
                loadCustomers(searchInput.getText().toString().trim(), 1);
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.clientele_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The next page is asked for when the list stops on its last row.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pageNo < totalPages
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    // Pages through the search on screen, not the box text, so typing without
                    // pressing search keeps paging the old results. For example, with pageNo 1,
                    // totalPages 3 and 20 rows, stopping with row 19 visible asks for page 2.
                    loadCustomers(input, pageNo + 1);
                }
            }
        });
        adapter = new ClienteleAdapter(this, null, category);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("clientele", clienteles.get(position));
                ActivityCompat.startActivity(ClienteleInformationActivity.this,
                        ClienteleDetailActivity.getStartIntent(context, category, bundle), null);
            }
        });
        list.setAdapter(adapter);
        loadCustomers("", 1);
    }

    private void loadCustomers(final String input, final int page) {
        Map<String, String> params = SessionStore.getHeaders(context);
        if (!input.isEmpty()) params.put("input", input);
        params.put("pageNo", String.valueOf(page));
        // Only page 1 records the search, so a reply to an older search is dropped. Asking for "a"
        // and then "b" leaves requested at "b", and a late "a" reply then fails the check below.
        if (page == 1) requested = input;
        params.put("sortTypeOut", "customer_out_down");
        JsonBodyRequest request = new JsonBodyRequest(Request.Method.POST, Constants.CUSINFO_URL,
                new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                CusInfoResultEntity entity = JSON.parseObject(response.toString(), CusInfoResultEntity.class);
                if (entity.getStatus() == 200) {
                    if (page == 1) {
                        if (!input.equals(requested)) return;
                        clienteles = entity.getCustomers();
                    } else if (page == pageNo + 1 && input.equals(ClienteleInformationActivity.this.input)) {
                        clienteles.addAll(entity.getCustomers());
                    } else {
                        // a page asked for twice, or of a search since replaced
                        return;
                    }
                    // State moves only for accepted replies, and totalPages always comes from the
                    // newest of them.
                    ClienteleInformationActivity.this.input = input;
                    pageNo = page;
                    totalPages = entity.getTotalPages();
                    adapter.setClienteles(clienteles);
                } else {
                    PromptManager.showToast(context, entity.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request leaves all paging state unchanged, so stopping at the end of
                // the list again repeats the same page request.
                PromptManager.showToast(context, R.string.network_connection_is_failed);
            }
        });
        TomatoApplication.volleyRequestQueue.add(request);
    }
}
