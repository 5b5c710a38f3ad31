package com.quavoto.tomasky.fragment;

/**
 * The order tab of the orders made today (今日新办).
 */
public class TodayOrderFragment extends OrderListFragment {

    public static TodayOrderFragment newInstance() {
        return new TodayOrderFragment();
    }

    public TodayOrderFragment() {
        super(3);
    }
}
