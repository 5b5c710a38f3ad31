/*
 * Wraps a status code and a list of ReceiveOmsOrderBean entries, with no logic beyond getting and
 * setting.
 */
package com.quavoto.tomasky.entity;

import com.quavoto.tomasky.bean.ReceiveOmsOrderBean;

import java.io.Serializable;
import java.util.ArrayList;

public class OmsOrderEntity implements Serializable {

    private int status;
    /**
     * Typed as ArrayList and stored by reference, so edits made through getReceiveOmsOrders change
     * this entity's own list.
     */
    private ArrayList<ReceiveOmsOrderBean> receiveOmsOrders;

    public ArrayList<ReceiveOmsOrderBean> getReceiveOmsOrders() {
        return receiveOmsOrders;
    }

    public int getStatus() {
        return status;
    }

    public void setReceiveOmsOrders(ArrayList<ReceiveOmsOrderBean> receiveOmsOrders) {
        this.receiveOmsOrders = receiveOmsOrders;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
