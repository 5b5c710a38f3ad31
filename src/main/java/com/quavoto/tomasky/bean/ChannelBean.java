/*
 * Holds one channel's report figures with a plain getter and setter each. ReportEntity keeps these
 * in its channel list, and they are Serializable along with it.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

/**
 * 一个渠道在报表时段内的订单数、间夜数和房费
 */
public class ChannelBean implements Serializable {

    private String name;
    private int count;
    private int days;
    /**
     * A float keeps about seven significant digits, so larger sums are rounded.
     */
    private float money;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getDays() {
        return days;
    }

    public float getMoney() {
        return money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
