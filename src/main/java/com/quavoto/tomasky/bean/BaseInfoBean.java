/*
 * Bundles the lists of payment channels, customer sources, commissions and goods into one
 * serializable object, with no logic beyond getters and setters.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseInfoBean implements Serializable {

    /**
     * ALLPC and pc both hold PayChannelBean lists and are kept apart; the bean never fills one
     * from the other.
     */
    private ArrayList<PayChannelBean> ALLPC;
    /**
     * 客源
     */
    private ArrayList<CustomerFromBean> cf;
    /**
     * 佣金
     */
    private ArrayList<CommissionBean> cn;
    private ArrayList<GoodsBean> gs;
    /**
     * 支付方式
     */
    private ArrayList<PayChannelBean> pc;

    /**
     * Getters return the stored list itself, so changes made through it show in this bean; a list
     * that was never set is null.
     */
    public ArrayList<PayChannelBean> getALLPC() {
        return ALLPC;
    }

    public ArrayList<CustomerFromBean> getCf() {
        return cf;
    }

    public ArrayList<CommissionBean> getCn() {
        return cn;
    }

    public ArrayList<GoodsBean> getGs() {
        return gs;
    }

    public ArrayList<PayChannelBean> getPc() {
        return pc;
    }

    public void setALLPC(ArrayList<PayChannelBean> ALLPC) {
        this.ALLPC = ALLPC;
    }

    public void setCf(ArrayList<CustomerFromBean> cf) {
        this.cf = cf;
    }

    public void setCn(ArrayList<CommissionBean> cn) {
        this.cn = cn;
    }

    public void setGs(ArrayList<GoodsBean> gs) {
        this.gs = gs;
    }

    public void setPc(ArrayList<PayChannelBean> pc) {
        this.pc = pc;
    }

}
