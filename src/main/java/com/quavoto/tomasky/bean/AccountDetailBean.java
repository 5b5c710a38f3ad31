/*
 * Holds a total amount, an int flag and four percentage values named for deposit, goods, room
 * price and tally. The bean stores them as given, and nothing here makes the percentages add up to
 * a whole or ties them to totalMoney.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class AccountDetailBean implements Serializable {

    private float depositPricePercent;
    /**
     * The codes flag may take are not defined in this class; when unset it is 0.
     */
    private int flag;
    private float goodsPricePercent;
    private float roomPricePercent;
    /**
     * Nothing here shows whether a percentage is held as a fraction such as 0.25 or as a figure
     * such as 25.
     */
    private float tallyPercent;
    private float totalMoney;

    public float getDepositPricePercent() {
        return depositPricePercent;
    }

    public int getFlag() {
        return flag;
    }

    public float getGoodsPricePercent() {
        return goodsPricePercent;
    }

    public float getRoomPricePercent() {
        return roomPricePercent;
    }

    public float getTallyPercent() {
        return tallyPercent;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setDepositPricePercent(float depositPricePercent) {
        this.depositPricePercent = depositPricePercent;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setGoodsPricePercent(float goodsPricePercent) {
        this.goodsPricePercent = goodsPricePercent;
    }

    public void setRoomPricePercent(float roomPricePercent) {
        this.roomPricePercent = roomPricePercent;
    }

    public void setTallyPercent(float tallyPercent) {
        this.tallyPercent = tallyPercent;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

}
