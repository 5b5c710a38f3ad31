/*
 * Lets the user record an entry by switching among three forms: goods sales, payouts and other
 * income. onCreate disables automatic activity tracking, then populate sets the layout and
 * initView finds the toolbar and radio group, creates one instance of each form fragment, shows
 * the goods form and attaches listeners. Checking a radio button replaces the record_content
 * container with the matching fragment instance, so the same three objects are reused across
 * switches. onResume and onPause report the page under pageName.
 */
package com.quavoto.tomasky.activity;

import butterknife.ButterKnife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.quavoto.tomasky.R;
import com.quavoto.tomasky.fragment.GoodsSallFragment;
import com.quavoto.tomasky.fragment.MoneyPayOutFragment;
import com.quavoto.tomasky.fragment.OtherPayInFragment;
import com.quavoto.tomasky.helper.SessionStore;

public class RecordAccountActivity extends AppCompatActivity {
    /** 页面名称 **/
    private String pageName = "记一笔";
    private FragmentManager manager;
    private FragmentTransaction transaction;

    private boolean mBookIn;
    private boolean mBookOut;

    GoodsSallFragment mGoodsFragment;
    MoneyPayOutFragment mPayOutFragment;
    OtherPayInFragment mOtherPayIn;
    private TextView toolbarTitle;
    private LinearLayout toolbarBack;
    private TextView toolbarRecord;
    private RadioGroup recordRadio;

    private Context context;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, RecordAccountActivity.class);
    }

    private void initView(){
        // Booking permissions are read from the session store each time the view is set up.
        mBookIn = SessionStore.canBookIn(context);
        mBookOut = SessionStore.canBookOut(context);
        toolbarTitle = (TextView)findViewById(R.id.toolbar_title);
        toolbarBack = (LinearLayout)findViewById(R.id.toolbar_back);
        toolbarRecord = (TextView)findViewById(R.id.toolbar_record);
        recordRadio = (RadioGroup)findViewById(R.id.record_radio);
        // The toolbar's record action is hidden on this screen.
        toolbarRecord.setVisibility(View.GONE);


        // Created once here; the radio listener reuses these instances rather than making new ones
        // on each switch.
        mGoodsFragment = new GoodsSallFragment();
        mPayOutFragment = new MoneyPayOutFragment();
        mOtherPayIn = new OtherPayInFragment();

        transaction = getSupportFragmentManager()
                .beginTransaction();
        // Goods is the initial form, shown before any radio button changes.
        transaction.replace(R.id.record_content,mGoodsFragment)
                .commit();
        setListener();
    }


    private void populate() {
        ButterKnife.bind(this);
        setContentView(R.layout.activity_record_account);
        initView();
    };
    private void setListener() {

        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back area simply closes the activity.
                finish();
            }
        });
        recordRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               // Each known id swaps in its fragment; any other id leaves the current form in
               // place.
               switch (checkedId){
                   case R.id.record_goods:
                       getSupportFragmentManager()
                               .beginTransaction()
                               .replace(R.id.record_content, mGoodsFragment)
                                .commit();
                       break;
                   case R.id.record_payout:
                       getSupportFragmentManager()
                               .beginTransaction()
                               .replace(R.id.record_content, mPayOutFragment)
                               .commit();
                       break;
                   case R.id.record_payin:
                       getSupportFragmentManager()
                               .beginTransaction()
                               .replace(R.id.record_content, mOtherPayIn)
                               .commit();
                       break;
                   default:
                       break;

               }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsAgent.setActivityTracking(false);
        context = this;
        populate();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound for this activity after the superclass teardown.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onPause() {
        StatisticsAgent.onPageEnd(pageName);
        StatisticsAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // onPageStart pairs with onPageEnd in onPause under the same pageName.
        StatisticsAgent.onPageStart(pageName);
        StatisticsAgent.onResume(this);
        super.onResume();
    }



}
