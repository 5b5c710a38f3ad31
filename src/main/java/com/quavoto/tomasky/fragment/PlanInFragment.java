package com.quavoto.tomasky.fragment;

/**
 * The order tab of the orders to check in (预抵).
 */
public class PlanInFragment extends OrderListFragment {

    public static PlanInFragment newInstance() {
        return new PlanInFragment();
    }

    public PlanInFragment() {
        super(0);
    }
}
