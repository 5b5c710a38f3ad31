/*
 * Holds a list of SubOrderBean; the getter returns the same list it holds, so changes made through
 * it change the held list.
 */
package com.quavoto.tomasky.entity;

import com.quavoto.tomasky.bean.SubOrderBean;

import java.util.ArrayList;

/**
 * 子订单数据缓存
 */

public class TempOrderEntity {

    private ArrayList<SubOrderBean> mSubOrderBeens;

    public ArrayList<SubOrderBean> getSubOrderBeens() {
        return mSubOrderBeens;
    }

    public void setSubOrderBeens(ArrayList<SubOrderBean> subOrderBeens) {
        mSubOrderBeens = subOrderBeens;
    }

}
