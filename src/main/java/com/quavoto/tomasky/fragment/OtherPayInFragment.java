package com.quavoto.tomasky.fragment;

import com.quavoto.tomasky.comm.Constants;

/**
 * "记一笔" page for an other income: the expense page with the income flag and income items.
 */
public class OtherPayInFragment extends MoneyPayOutFragment {

    public OtherPayInFragment() {
        id = Integer.parseInt(Constants.ACCOUNT_INCOME_FLAG);
    }
}
