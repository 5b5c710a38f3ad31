package com.quavoto.tomasky.bean;

import java.util.ArrayList;

/**
 * The inn's pay channels as base info lists them (code ALLPC).
 */
public class AllPayChannelBean {

    private int status;
    private ArrayList<PayChannelBean> payChannels;

    public ArrayList<PayChannelBean> getPayChannels() {
        return payChannels;
    }

    public int getStatus() {
        return status;
    }

    public void setPayChannels(ArrayList<PayChannelBean> payChannels) {
        this.payChannels = payChannels;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
