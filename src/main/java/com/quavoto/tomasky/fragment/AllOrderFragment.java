package com.quavoto.tomasky.fragment;

/**
 * The order tab of the orders all (全部).
 */
public class AllOrderFragment extends OrderListFragment {

    public static AllOrderFragment newInstance() {
        return new AllOrderFragment();
    }

    public AllOrderFragment() {
        super(4);
    }
}
