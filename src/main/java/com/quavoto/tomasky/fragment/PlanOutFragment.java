package com.quavoto.tomasky.fragment;

/**
 * The order tab of the orders to check out (预离).
 */
public class PlanOutFragment extends OrderListFragment {

    public static PlanOutFragment newInstance() {
        return new PlanOutFragment();
    }

    public PlanOutFragment() {
        super(1);
    }
}
