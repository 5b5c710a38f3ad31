package com.quavoto.tomasky.comm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Back, push and empty calls cast getActivity() to BaseActivity, so this fragment must be hosted
 * by one.
 */
public class BaseFragment extends Fragment {
    /**
     * Class name followed directly by the hash digits, with no separator, so two instances of one
     * class normally get different names.
     */
    public String getName() {
        // 类名后拼上hash作为name
        return this.getClass().getName() + hashCode();
    }

    /**
     * Returns false when detached, which lets BaseActivity.handleBack try its own pop.
     */
    public boolean handleBack() {
        if (getActivity() == null)
            return false;
        else
            return ((BaseActivity) getActivity()).popFragment();
    }

    protected void hideSoftKeyboard() {
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void onFragmentEmpty() {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).onFragmentEmpty();
    }

    @Override
    public void onPause() {
        super.onPause();
        //隐藏软键盘
        hideSoftKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hook run on back-stack changes. top is true when this fragment was uncovered by a pop.
     */
    public void onStackTop(boolean top) {
    }

    /**
     * Called immediately after {@link #onCreateView(android.view.LayoutInflater, android.view.ViewGroup, Bundle)
     * onCreateView()} has returned, but before any saved state has been restored in to the view. This gives subclasses
     * a chance to initialize themselves once they know their view hierarchy has been completely created. The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(android.view.LayoutInflater, android.view.ViewGroup,
     *                           Bundle) onCreateView()}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as
     *                           given here.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //消费所有落在该view上的触摸事件
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                return true;
            }
        });
    }

    // 在栈中压入新的fragment
    public void pushFragment(BaseFragment fragment) {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).pushFragment(fragment);
    }

    @Override
    public void startActivity(Intent intent) {
        // Ignored when detached. The zero ids turn off the launch transition.
        if (getActivity() != null) {
            super.startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        }
    }
}
