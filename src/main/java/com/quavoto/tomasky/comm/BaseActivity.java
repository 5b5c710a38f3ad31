/*
 * Base screen that shows one fragment at a time in R.id.rl_fragment_content and keeps earlier ones
 * on the fragment back stack. The back key goes from onKeyDown to handleBack, which first asks the
 * top BaseFragment to go back and may then call popFragment. Popping the last entry calls
 * onFragmentEmpty, which by default finishes the activity. A back-stack listener compares the
 * entry count with stackSize to tell the new top fragment whether a pop uncovered it. Each
 * instance also finishes itself when BroadCast.BROADCAST_EXIT is broadcast, through its registered
 * ExitBroadcastReceiver.
 */
package com.quavoto.tomasky.comm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quavoto.tomasky.R;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Entry count seen at the previous back-stack change; it starts at 0 and only the listener set
     * up in onCreate writes it.
     */
    int stackSize;
    protected Context context;

    protected ExitBroadcastReceiver mExitBroadcastReceiver;

    public BaseFragment getCurrentFragment() {
        return (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.rl_fragment_content);
    }

    /**
     * When the top fragment's handleBack returns false, this pops only if more than one entry
     * exists, so the last fragment is never removed here; with no fragment at all the activity
     * finishes.
     */
    protected void handleBack() {
        // 先隐藏软键盘
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        BaseFragment fragment = getCurrentFragment();

        try {
            if (fragment != null) {
                // 当前Fragment不能后退
                if (!fragment.handleBack()) {
                    // 判断返回栈中是否多于一个
                    int i = getSupportFragmentManager().getBackStackEntryCount();
                    if (i > 1)
                        popFragment();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common);
        context = this;

        // Registered once per instance here and unregistered in onDestroy, so the receiver lives
        // exactly as long as the activity.
        if (mExitBroadcastReceiver == null) {
            mExitBroadcastReceiver = new ExitBroadcastReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(BroadCast.BROADCAST_EXIT);
            registerReceiver(mExitBroadcastReceiver, filter);
        }

        //返回栈发生变化时通知栈顶的Fragment
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                BaseFragment fragment = getCurrentFragment();
                if (fragment != null) {
                    int stackSize = getSupportFragmentManager().getBackStackEntryCount();
                    // True only when the count dropped, meaning a pop uncovered this fragment:
                    // going from 3 entries to 2 passes true, while a push from 1 to 2 passes
                    // false.
                    fragment.onStackTop(stackSize < BaseActivity.this.stackSize);
                    BaseActivity.this.stackSize = stackSize;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mExitBroadcastReceiver != null) {
            unregisterReceiver(mExitBroadcastReceiver);
        }
        mExitBroadcastReceiver = null;
    }

    public void onFinish() {
        finish();
    }

    protected void onFragmentEmpty() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Consumes the back key by returning true and sends it to handleBack; every other key gets
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //弹出栈顶的Fragment
    protected boolean popFragment() {
        // With one entry or none, the pop is queued with popBackStack and counted as done, and
        // onFragmentEmpty then runs, by default finishing the activity. With more entries,
        // popBackStackImmediate pops at once and reports whether it did.
        boolean isPop;

        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        FragmentTransaction transaction = fm.beginTransaction();
        if (count <= 1) {
            fm.popBackStack();
            isPop = true;
        } else {
            isPop = fm.popBackStackImmediate();
        }
        transaction.commit();
        if (isPop && count <= 1) {
            onFragmentEmpty();
        }
        return isPop;
    }


    // 在栈中保存上层fragment
    protected void pushFragment(BaseFragment fragment) {
        // 用fragment的name作为tag
        String hash = fragment.getName();
        // Replaces whatever is in the container and records the change on the back stack, so a
        // later pop brings back the replaced fragment.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.rl_fragment_content, fragment, hash);
        transaction.addToBackStack(fragment.getName());
        transaction.commit();
    }

    static class ExitBroadcastReceiver extends BroadcastReceiver {

        final BaseActivity activity;

        ExitBroadcastReceiver(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the exit action triggers onFinish, so registering more actions on this receiver
            // would not close the activity for them.
            if (BroadCast.BROADCAST_EXIT.equals(intent.getAction())) {
                activity.onFinish();
            }
        }
    }
}
