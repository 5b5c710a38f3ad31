/*
 * Holds a nested GoodsBean, goodNum, hasPay, settleType, spendTime, realPrice and a linked
 * FinanceRecordBean, each stored and returned exactly as given; realPrice is not computed from
 * goodNum or the goods.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class GoodsSpendBean implements Serializable{

    /**
     * Both nested objects are written along with this bean when it is serialized, so each must be
     * serializable when non-null; FinanceRecordBean is.
     */
    private GoodsBean good;
    private int goodNum;
    private int hasPay;
    /**
     * Only id is boxed and can be null; goodNum, hasPay and settleType default to 0.
     */
    private Integer id;
    private FinanceRecordBean innFinanceRecord;
    private float realPrice;
    private int settleType;
    private String spendTime;

    public GoodsBean getGood() {
        return good;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public int getHasPay() {
        return hasPay;
    }

    public Integer getId() {
        return id;
    }

    public FinanceRecordBean getInnFinanceRecord() {
        return innFinanceRecord;
    }

    public float getRealPrice() {
        return realPrice;
    }

    public int getSettleType() {
        return settleType;
    }

    public String getSpendTime() {
        return spendTime;
    }

    public void setGood(GoodsBean good) {
        this.good = good;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public void setHasPay(int hasPay) {
        this.hasPay = hasPay;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInnFinanceRecord(FinanceRecordBean innFinanceRecord) {
        this.innFinanceRecord = innFinanceRecord;
    }

    public void setRealPrice(float realPrice) {
        this.realPrice = realPrice;
    }

    public void setSettleType(int settleType) {
        this.settleType = settleType;
    }

    public void setSpendTime(String spendTime) {
        this.spendTime = spendTime;
    }
}
