/*
 * Wraps a status code and a single OrderBean rather than a list; mainOrder stays null until it is
 * set.
 */
package com.quavoto.tomasky.entity;

import com.quavoto.tomasky.bean.OrderBean;

import java.io.Serializable;

public class OrderEntity implements Serializable {

    /**
     * Reads 0 when never set.
     */
    private int status;
    private OrderBean mainOrder;

    public OrderBean getMainOrder() {
        return mainOrder;
    }

    public int getStatus() {
        return status;
    }

    public void setMainOrder(OrderBean mainOrder) {
        this.mainOrder = mainOrder;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
