/*
 * Shows one category's channel buttons and, on a tap, opens a room-number, room-set or room-price
 * screen for the matching channel entry. onCreate reads a category id, an entry list and a
 * position flag from the intent. populate then loads the category, applies its theme and calls
 * initLayout, which binds views and runs initView. initView hides the radio group when the flag is
 * 4, starts a network fetch that enables qualifying buttons, and installs listeners. Each listener
 * searches the intent's list, not the fetched one, and picks the target screen from positionFlag
 * and radioFlag.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.analytics.agent.StatisticsAgent;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.comm.PromptManager;
import com.quavoto.tomasky.comm.TomatoApplication;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.entity.OtaListEntity;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.helper.VersionUtil;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OtaListActivity extends AppCompatActivity {

    private static final String TAG = "OtaListActivity";
    /**
     * Passed to both onPageStart and onPageEnd, so the start and end reports for this screen use
     * the same key.
     */
    private static final String pageName = "OTA渠道列表";
    private String mCategoryId;
    private Toolbar mToolbar;
    /**
     * Comes from the "position" extra and defaults to 0. The click handlers act only on 3 and 4,
     * and 4 also hides the radio group.
     */
    int positionFlag = 0;
    /**
     * Stays 0 until the user checks expend_radio. So with position 3 and no radio change, a tap
     * opens RoomNumSettingActivity.
     */
    int radioFlag = 0;
    TextView daixiaoButton;
    TextView xiaozhanButton;
    TextView xinyongzhuButton;
    TextView kaifangpingtaiButton;
    TextView qunaerButton;
    TextView xiechengButton;
    RadioGroup openRadio;
    List<OtaListEntity.OtaListBean> otaListbeans;
    /**
     * The entry list passed in the intent. Every click handler searches this list for the tapped
     * button's id.
     */
    ArrayList<OtaListEntity.OtaListBean> otaList;
    /**
     * Shared by all six click listeners. Each click resets it to null first, so a match left over
     * from an earlier tap cannot start a screen.
     */
    OtaListEntity.OtaListBean otaListBeanSelected;
    Context context;
    Category category;

    /**
     * Puts only the category id into the intent, not the Category object, so populate has to load
     * it again from the database. The list is typed as ArrayList so it goes through the
     * Serializable overload of putExtra, under the same keys onCreate reads back.
     */
    public static Intent getStartIntent(Context context, Category category,ArrayList<OtaListEntity.OtaListBean> otaListBeen,int positionFlag) {
        Intent startIntent = new Intent(context, OtaListActivity.class);
        startIntent.putExtra("Category",category.getId());
        startIntent.putExtra("OtaListBean",otaListBeen);
        startIntent.putExtra("position",positionFlag);
        return startIntent;
    }

    /**
     * setContentView must run before ButterKnife.bind, because the binder looks up views in the
     * inflated layout. context is set before initView because the network callbacks use it for
     * resources and toasts.
     */
    private void initLayout() {
        setContentView(R.layout.activity_ota_list);
        context = this;
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The toolbar colour and title come from the category loaded in populate, so this method is
     * called only after that lookup has succeeded.
     */
    private void initToolbar(Category category) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_activity_ota);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this,
                category.getTheme().getPrimaryColor()));
        mToolbar.setTitle(category.getName());
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A navigation tap goes back only when the clicked view's content description
                // equals the up string; any other description leaves the tap with no effect.
                CharSequence description = v.getContentDescription();
                if (description != null && description.equals(
                        getString(R.string.up))) {
                    OtaListActivity.super.onBackPressed();
                }
            }
        });
    }

    /**
     * A null id finishes the activity before any layout is inflated. The return keeps the code
     * from asking the database with a null id.
     */
    private void populate(String categoryId) {
        if (categoryId == null) {
            Log.w(TAG, "Didn't find a category. Finishing");
            finish();
            return;
        }
        category = QuizDatabaseHelper.getCategory(this, categoryId);

        // setTheme runs before initLayout calls setContentView, so the category theme applies to
        // the views being inflated.
        setTheme(category.getTheme().getStyleId());
        // setStatusBarColor exists only from API 21, so older devices keep the theme's default
        // status bar.
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this,
                    category.getTheme().getPrimaryDarkColor()));
        }
        initLayout();
        initToolbar(category);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mCategoryId = getIntent().getStringExtra("Category");
        super.onCreate(savedInstanceState);
        // This screen reports its page by hand in onResume and onPause; activity tracking is set
        // to false here.
        StatisticsAgent.setActivityTracking(false);
        // An unchecked cast of the Serializable extra. It is null when the launcher did not supply
        // the extra.
        otaList = (ArrayList<OtaListEntity.OtaListBean>) getIntent().getSerializableExtra("OtaListBean");
        // The default of 0 matches no branch in the click handlers, so without this extra no
        // button opens anything.
        positionFlag = getIntent().getIntExtra("position",0);
        populate(mCategoryId);
    }

    /**
     * 执行获取OTA帐号列表的网络请求
     */
    private void getOtaList() {
        // The session's query string is appended after '?' to build a GET request. The body is
        // handled as a plain string and parsed with fastjson in the listener.
        String parameter = SessionStore.getFisQueryString(context);
        String url = Constants.GET_OTAS+"?"+parameter;
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null or empty body is ignored: no buttons change and no toast is shown.
                if (!StringUtil.isNullOrEmpty(response)) {
                    OtaListEntity entity = JSON.parseObject(response,OtaListEntity.class);
                    int status = entity.getStatus();
                    //从服务器获取数据返回正常
                    if(200 == status){
                        List<OtaListEntity.OtaListBean> otaListBeen1  = entity.getOtaList();
                        otaListbeans = new ArrayList<OtaListEntity.OtaListBean>();

                        // Each entry is tested against all six ids. A button is enabled, labelled
                        // and made visible only when its id matches, accountId is non-null and
                        // status is 3. For example, an entry with id 106, an account id and status
                        // 3 turns on xinyongzhuButton, while the same entry with status 2 leaves
                        // it as the layout set it. Nothing here disables a button, so a second
                        // fetch can only turn more buttons on.
                        for (OtaListEntity.OtaListBean bean : otaListBeen1) {
                            if ((bean.getOtaId() == 101) && (bean.getAccountId() != null) && (bean.getStatus() == 3)) {
                                xiaozhanButton.setEnabled(true);
                                xiaozhanButton.setText("枫叶驿站");
                                xiaozhanButton.setVisibility(View.VISIBLE);
                                xiaozhanButton.setTextColor(context.getResources().getColor(R.color.text_dark));
                            }
                            if ((bean.getOtaId() == 102) && (bean.getAccountId() != null) && (bean.getStatus() == 3)) {
                                daixiaoButton.setEnabled(true);
                                daixiaoButton.setText("代销平台");
                                daixiaoButton.setVisibility(View.VISIBLE);
                                daixiaoButton.setTextColor(context.getResources().getColor(R.color.text_dark));
                            }
                            if ((bean.getOtaId() == 106) && (bean.getAccountId() != null) && (bean.getStatus() == 3)) {
                                xinyongzhuButton.setEnabled(true);
                                xinyongzhuButton.setText("信用住");
                                xinyongzhuButton.setVisibility(View.VISIBLE);
                                xinyongzhuButton.setTextColor(context.getResources().getColor(R.color.text_dark));
                            }
                            // Id 111 drives kaifangpingtaiButton. The ids are not checked in
                            // numeric order, but the order does not matter, because each test
                            // touches only its own button.
                            if ((bean.getOtaId() == 111) && (bean.getAccountId() != null) && (bean.getStatus() == 3)) {
                                kaifangpingtaiButton.setEnabled(true);
                                kaifangpingtaiButton.setText("开放平台");
                                kaifangpingtaiButton.setVisibility(View.VISIBLE);
                                kaifangpingtaiButton.setTextColor(context.getResources().getColor(R.color.text_dark));
                            }
                            if ((bean.getOtaId() == 107) && (bean.getAccountId() != null) && (bean.getStatus() == 3)) {
                                qunaerButton.setEnabled(true);
                                qunaerButton.setText("去哪儿直连");
                                qunaerButton.setVisibility(View.VISIBLE);
                                qunaerButton.setTextColor(context.getResources().getColor(R.color.text_dark));
                            }
                            if ((bean.getOtaId() == 108) && (bean.getAccountId() != null) && (bean.getStatus() == 3)) {
                                xiechengButton.setEnabled(true);
                                xiechengButton.setText("携程直连");
                                xiechengButton.setVisibility(View.VISIBLE);
                                xiechengButton.setTextColor(context.getResources().getColor(R.color.text_dark));
                            }
                        }
                    }
                    else{
                        PromptManager.showToast(context, "获取OTA列表失败");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports transport and HTTP failures here, and the user sees the same
                // message as for a non-200 status in the body.
                PromptManager.showToast(context, "获取OTA列表失败");
            }
        });
        // Queued on the application-wide Volley queue, which delivers both callbacks on the main
        // thread, where the button changes must be made.
        TomatoApplication.volleyRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Runs right after ButterKnife.bind, so all seven bound fields are set before any of them is
     * used here.
     */
    private void initView() {
        // Position 4 always routes to the price screen whatever radioFlag holds, so the radio
        // choice is hidden there.
        if(positionFlag==4) {
            openRadio.setVisibility(View.GONE);
        }
        // Buttons change only when the response arrives later on the main thread. By then the
        // listeners below are already in place.
        getOtaList();
        openRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than these two leaves radioFlag at its previous value.
                switch (checkedId) {
                    case R.id.income_radio:
                        radioFlag = 0;
                        break;
                    case R.id.expend_radio:
                        radioFlag = 1;
                        break;
                }
            }
        });
        // Handles id 102. With positionFlag 3 and radioFlag 0 it opens RoomNumSettingActivity,
        // with 3 and 1 it opens RoomSetNumActivity, and with 4 it opens RoomPriceSettingActivity;
        // any other flag does nothing. Example: flag 3, radio untouched, and otaList holding an
        // entry with id 102 opens RoomNumSettingActivity with that entry.
        daixiaoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otaListBeanSelected = null;
                // Both operands are plain int comparisons, so the non-short-circuit & gives the
                // same result as &&.
                if (positionFlag == 3 & radioFlag == 0) {
                    // The first entry with a matching id wins. If none matches, nothing opens and
                    // no message is shown.
                    for (OtaListEntity.OtaListBean bean : otaList) {
                        if (bean.getOtaId() == 102) {
                            otaListBeanSelected = bean;
                            break;
                        }
                    }
                    if(otaListBeanSelected != null) {
                        // The selected entry and the category loaded in populate go to the next
                        // screen. Null options means no transition bundle.
                        ActivityCompat.startActivity(OtaListActivity.this, RoomNumSettingActivity.getStartIntent(OtaListActivity.this, category, otaListBeanSelected), null);
                    }
                }
                if (positionFlag == 3 & radioFlag == 1) {
                    for (OtaListEntity.OtaListBean bean : otaList) {
                        if (bean.getOtaId() == 102) {
                            otaListBeanSelected = bean;
                            break;
                        }
                    }
                    if(otaListBeanSelected != null) {
                        ActivityCompat.startActivity(OtaListActivity.this, RoomSetNumActivity.getStartIntent(OtaListActivity.this, category, otaListBeanSelected), null);
                    }
                }
                if (positionFlag == 4) {
                    for (OtaListEntity.OtaListBean bean : otaList) {
                        if (bean.getOtaId() == 102) {
                            otaListBeanSelected = bean;
                            break;
                        }
                    }
                    if(otaListBeanSelected != null) {
                        ActivityCompat.startActivity(OtaListActivity.this, RoomPriceSettingActivity.getStartIntent(OtaListActivity.this, category,otaListBeanSelected), null);
                    }
                    // Ends the handler after the price branch. The three branches already exclude
                    // one another, because positionFlag cannot be both 3 and 4.
                    return;
                }
            }
        });
        // Same routing as the id 102 handler, but it searches otaList for id 101, the entry the
        // fetch labels on this button.
        xiaozhanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otaListBeanSelected = null;
                if (positionFlag == 3 & radioFlag == 0) {
                    for (OtaListEntity.OtaListBean bean : otaList) {
                        if (bean.getOtaId() == 101) {
                            otaListBeanSelected = bean;
                            break;
                        }
                    }
                    if(otaListBeanSelected != null) {
                        ActivityCompat.startActivity(OtaListActivity.this, RoomNumSettingActivity.getStartIntent(OtaListActivity.this, category, otaListBeanSelected), null);
                    }
                }
                if (positionFlag == 3 & radioFlag == 1) {
                    for (OtaListEntity.OtaListBean bean : otaList) {
                        if (bean.getOtaId() == 101) {
                            otaListBeanSelected = bean;
                            break;
                        }
                    }
                    if(otaListBeanSelected != null) {
                        ActivityCompat.startActivity(OtaListActivity.this, RoomSetNumActivity.getStartIntent(OtaListActivity.this, category, otaListBeanSelected), null);
                    }
                }
                if (positionFlag == 4) {
                    for (OtaListEntity.OtaListBean bean : otaList) {
                        if (bean.getOtaId() == 101) {
                            otaListBeanSelected = bean;
                            break;
                        }
                    }
                    if(otaListBeanSelected != null) {
                        ActivityCompat.startActivity(OtaListActivity.this, RoomPriceSettingActivity.getStartIntent(OtaListActivity.this, category,otaListBeanSelected), null);
                    }
                    return;
                }
            }
        });
        // Same routing again, searching for id 106.
        xinyongzhuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otaListBeanSelected = null;
                if (positionFlag == 3 & radioFlag == 0) {
                    for (OtaListEntity.OtaListBean bean : otaList) {
                        if (bean.getOtaId() == 106) {
                            otaListBeanSelected = bean;
                            break;
                        }
                    }
                    if(otaListBeanSelected != null) {
                        ActivityCompat.startActivity(OtaListActivity.this, RoomNumSettingActivity.getStartIntent(OtaListActivity.this, category, otaListBeanSelected), null);
                    }
                }
                if (positionFlag == 3 & radioFlag == 1) {
                    for (OtaListEntity.OtaListBean bean : otaList) {
                        if (bean.getOtaId() == 106) {
                            otaListBeanSelected = bean;
                            break;
                        }
                    }
                    if(otaListBeanSelected != null) {
                        ActivityCompat.startActivity(OtaListActivity.this, RoomSetNumActivity.getStartIntent(OtaListActivity.this, category, otaListBeanSelected), null);
                    }
                }
                if (positionFlag == 4) {
                    for (OtaListEntity.OtaListBean bean : otaList) {
                        if (bean.getOtaId() == 106) {
                            otaListBeanSelected = bean;
                            break;
                        }
                    }
                    if(otaListBeanSelected != null) {
                        ActivityCompat.startActivity(OtaListActivity.this, RoomPriceSettingActivity.getStartIntent(OtaListActivity.this, category,otaListBeanSelected), null);
                    }
                    return;
                }
            }
        });
        // Same routing, searching for id 111.
        kaifangpingtaiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otaListBeanSelected = null;
                if (positionFlag == 3 & radioFlag == 0) {
                    for (OtaListEntity.OtaListBean bean : otaList) {
                        if (bean.getOtaId() == 111) {
                            otaListBeanSelected = bean;
                            break;
                        }
                    }
                    if(otaListBeanSelected != null) {
                        ActivityCompat.startActivity(OtaListActivity.this, RoomNumSettingActivity.getStartIntent(OtaListActivity.this, category, otaListBeanSelected), null);
                    }
                }
                if (positionFlag == 3 & radioFlag == 1) {
                    for (OtaListEntity.OtaListBean bean : otaList) {
                        if (bean.getOtaId() == 111) {
                            otaListBeanSelected = bean;
                            break;
                        }
                    }
                    if(otaListBeanSelected != null) {
                        ActivityCompat.startActivity(OtaListActivity.this, RoomSetNumActivity.getStartIntent(OtaListActivity.this, category, otaListBeanSelected), null);
                    }
                }
                if (positionFlag == 4) {
                    for (OtaListEntity.OtaListBean bean : otaList) {
                        if (bean.getOtaId() == 111) {
                            otaListBeanSelected = bean;
                            break;
                        }
                    }
                    if(otaListBeanSelected != null) {
                        ActivityCompat.startActivity(OtaListActivity.this, RoomPriceSettingActivity.getStartIntent(OtaListActivity.this, category,otaListBeanSelected), null);
                    }
                    return;
                }
            }
        });
        // Same routing, searching for id 107.
        qunaerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otaListBeanSelected = null;
                if (positionFlag == 3 & radioFlag == 0) {
                    for (OtaListEntity.OtaListBean bean : otaList) {
                        if (bean.getOtaId() == 107) {
                            otaListBeanSelected = bean;
                            break;
                        }
                    }
                    if(otaListBeanSelected != null) {
                        ActivityCompat.startActivity(OtaListActivity.this, RoomNumSettingActivity.getStartIntent(OtaListActivity.this, category, otaListBeanSelected), null);
                    }
                }
                if (positionFlag == 3 & radioFlag == 1) {
                    for (OtaListEntity.OtaListBean bean : otaList) {
                        if (bean.getOtaId() == 107) {
                            otaListBeanSelected = bean;
                            break;
                        }
                    }
                    if(otaListBeanSelected != null) {
                        ActivityCompat.startActivity(OtaListActivity.this, RoomSetNumActivity.getStartIntent(OtaListActivity.this, category, otaListBeanSelected), null);
                    }
                }
                if (positionFlag == 4) {
                    for (OtaListEntity.OtaListBean bean : otaList) {
                        if (bean.getOtaId() == 107) {
                            otaListBeanSelected = bean;
                            break;
                        }
                    }
                    if(otaListBeanSelected != null) {
                        ActivityCompat.startActivity(OtaListActivity.this, RoomPriceSettingActivity.getStartIntent(OtaListActivity.this, category,otaListBeanSelected), null);
                    }
                    return;
                }
            }
        });
        // Same routing, searching for id 108. It is the last of the six, and each handler looks
        // only for the id its fetch test enables.
        xiechengButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otaListBeanSelected = null;
                if (positionFlag == 3 & radioFlag == 0) {
                    for (OtaListEntity.OtaListBean bean : otaList) {
                        if (bean.getOtaId() == 108) {
                            otaListBeanSelected = bean;
                            break;
                        }
                    }
                    if(otaListBeanSelected != null) {
                        ActivityCompat.startActivity(OtaListActivity.this, RoomNumSettingActivity.getStartIntent(OtaListActivity.this, category, otaListBeanSelected), null);
                    }
                }
                if (positionFlag == 3 & radioFlag == 1) {
                    for (OtaListEntity.OtaListBean bean : otaList) {
                        if (bean.getOtaId() == 108) {
                            otaListBeanSelected = bean;
                            break;
                        }
                    }
                    if(otaListBeanSelected != null) {
                        ActivityCompat.startActivity(OtaListActivity.this, RoomSetNumActivity.getStartIntent(OtaListActivity.this, category, otaListBeanSelected), null);
                    }
                }
                if (positionFlag == 4) {
                    for (OtaListEntity.OtaListBean bean : otaList) {
                        if (bean.getOtaId() == 108) {
                            otaListBeanSelected = bean;
                            break;
                        }
                    }
                    if(otaListBeanSelected != null) {
                        ActivityCompat.startActivity(OtaListActivity.this, RoomPriceSettingActivity.getStartIntent(OtaListActivity.this, category,otaListBeanSelected), null);
                    }
                    return;
                }
            }
        });
    }


    @Override
    protected void onResume() {
        // The page start and resume are reported before super.onResume. They pair with the page
        // end and pause calls in onPause under the same pageName.
        StatisticsAgent.onPageStart(pageName);
        StatisticsAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Ends the page report begun in onResume, so each visible period of this screen is
        // recorded once.
        StatisticsAgent.onPageEnd(pageName);
        StatisticsAgent.onPause(this);
        super.onPause();
    }
}
