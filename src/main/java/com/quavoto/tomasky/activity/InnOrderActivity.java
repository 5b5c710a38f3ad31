/*
 * Shows a category's orders as five swipeable tabs. onCreate reads the category id from the
 * launching intent, and populate loads the category, applies its theme and status bar color,
 * inflates the layout, binds views and sets up the toolbar. initView wires a PagerAdapter built
 * from mItems to the view pager and tab indicator; each tab selection logs an analytics event and
 * dismisses the snack bar. onResume and onPause bracket the page for the analytics agent under
 * pageName.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.analytics.agent.StatisticsAgent;
import com.rey.material.widget.SnackBar;
import com.rey.material.widget.TabPageIndicator;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.adapter.PagerAdapter;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.helper.VersionUtil;
import com.quavoto.tomasky.model.Category;
import com.quavoto.tomasky.view.CustomViewPager;

public class InnOrderActivity extends AppCompatActivity {
    private static final String TAG = "InnOrderActivity";
    private Toolbar mToolbar;
    private String mCategoryId;
    private static final int GET_ORDER_SUCCESS = 0x000C;
    private static final int GET_ORDER_FAIL = 0x000D;
    private static final int NETWORK_FAILURE = 0x000E;
    TabPageIndicator mainTabPage;
    CustomViewPager mainViewPager;
    SnackBar mainSnackBar;
    private PagerAdapter mPagerAdapter;
    private Fragment fragment;

    /**
     * The order here fixes page positions, which onPageSelected maps to event ids by index, so
     * reordering needs matching changes there.
     */
    @SuppressWarnings("WrongConstant")
    private Tab[] mItems = {Tab.ORDER_HANDLE, Tab.PLAN_IN,
            Tab.PLAN_OUT, Tab.TODAY_NEW, Tab.ALL};
    private static final String pageName = "客栈订单";
    Context context;

    /**
     * Passes only the category id under the "Category" key, which onCreate reads back.
     */
    public static Intent getStartIntent(Context context, Category category) {
        Intent intent = new Intent(context, InnOrderActivity.class);
        intent.putExtra("Category", category.getId());
        return intent;
    }

    /**
     * Each constant carries the label that toString returns.
     */
    public enum Tab {

        ORDER_HANDLE("待处理"),

        PLAN_IN("预抵"),
        PLAN_OUT("预离"),
        TODAY_NEW("今日新办"),
        ALL("全部");

        private final String name;

        Tab(String s) {
            name = s;
        }

        /**
         * A null argument yields false instead of throwing.
         */
        public boolean equalsName(String otherName) {
            return otherName != null && name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }

    }

    private void initLayout() {
        setContentView(R.layout.activity_inn_order);
        // Must follow setContentView so the binder finds the tab indicator, pager and snack bar;
        // initView uses them right after.
        ButterKnife.bind(this);

        initView();

    }

    private void initToolbar(Category category){
        mToolbar = (Toolbar)findViewById(R.id.toolbar_activity_order);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this,category.getTheme().getPrimaryColor()));
        mToolbar.setTitle(category.getName());
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence t = v.getContentDescription();
                if (t != null) {
                    // Goes back only when the navigation view's content description matches the up
                    // string; a missing or different description makes the click do nothing.
                    if (t.equals(getString(R.string.up))) {
                        InnOrderActivity.super.onBackPressed();
                    }
                }

            }
        });
    }

    private void initView(){

        mPagerAdapter = new com.quavoto.tomasky.adapter.PagerAdapter(getSupportFragmentManager(), mItems);
        mainViewPager.setAdapter(mPagerAdapter);
        mainTabPage.setViewPager(mainViewPager);
        mainTabPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is the tab index in mItems: selecting the third tab (position 2,
                // PLAN_OUT) sends "orderYL"; a position past 4 sends nothing.
                switch (position){

                    case 0:
                        StatisticsAgent.onEvent(context, eventId);
                        break;
                    case 1:
                        StatisticsAgent.onEvent(context, eventId2);
                        break;
                    case 2:
                        StatisticsAgent.onEvent(context, eventId3);
                        break;
                    case 3:
                        StatisticsAgent.onEvent(context, eventId4);
                        break;
                    case 4:
                        StatisticsAgent.onEvent(context, eventId5);
                        break;

                    default:
                        break;
                }
                // Runs on every selection, so a snack bar shown on one tab does not stay over the
                // next.
                mainSnackBar.dismiss();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });




    }

    String eventId = "orderDCL";
    String eventId2 = "orderYD";
    String eventId3 = "orderYL";
    String eventId4 = "orderNew";
    String eventId5 = "orderAll";

    private void populate(String categoryId) {

        // Without an id the activity closes itself and nothing else in populate runs.
        if (categoryId == null) {
            Log.w(TAG, "Didn't find a category. Finishing");
            finish();
            return;
        }

        Category category = QuizDatabaseHelper.getCategory(this, categoryId);
        // Set before initLayout inflates the layout, since a theme applied after inflation does
        // not restyle views already created.
        setTheme(category.getTheme().getStyleId());

        // setStatusBarColor exists only from Lollipop on, hence the version check.
        if (VersionUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, category.getTheme().getPrimaryDarkColor()));
        }

        initLayout();
        initToolbar(category);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Read before super.onCreate; the value is used only later, by populate.
        mCategoryId = intent.getStringExtra("Category");
        super.onCreate(savedInstanceState);
        // Disables the agent's activity tracking; page timing here comes from the explicit
        // onPageStart and onPageEnd calls.
        StatisticsAgent.setActivityTracking(false);
        // Kept for the page listener, whose analytics calls need a Context.
        context = this;

        populate(mCategoryId);

    }



    @Override
    protected void onPause() {
        // onPageEnd pairs with onPageStart in onResume under the same pageName.
        StatisticsAgent.onPageEnd(pageName);
        StatisticsAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatisticsAgent.onPageStart(pageName);
        StatisticsAgent.onResume(this);
        super.onResume();
    }

}
