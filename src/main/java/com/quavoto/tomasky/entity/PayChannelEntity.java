/*
 * Holds a status code and an ArrayList of PayChannelBean entries, both stored and returned as set;
 * the field's concrete ArrayList type makes setPc reject other List types at compile time.
 */
package com.quavoto.tomasky.entity;

import com.quavoto.tomasky.bean.PayChannelBean;

import java.io.Serializable;
import java.util.ArrayList;

public class PayChannelEntity implements Serializable {
    private ArrayList<PayChannelBean> pc;
    private int status;

    public ArrayList<PayChannelBean> getPc() {
        return pc;
    }

    public int getStatus() {
        return status;
    }

    public void setPc(ArrayList<PayChannelBean> pc) {
        this.pc = pc;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
