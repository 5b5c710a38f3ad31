/*
 * Holds twelve values of one record, flat rather than nested: the pay channel appears as
 * payChannelId and payChannelName instead of an object, and the finance record as the int
 * financeRecordId. Every accessor stores or returns its value unchanged.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class OrderAndRecordBean implements Serializable {

    /**
     * The three ids are primitive ints, so an unset id reads as 0 rather than null.
     */
    private int accountBookId;
    /**
     * fee is a float and reads 0 until set.
     */
    private float fee;
    private int financeRecordId;
    /**
     * item is text here, while FinanceRecordBean keeps its item as an int.
     */
    private String item;
    private String note;
    private int payChannelId;
    private String payChannelName;
    private String recordAt;
    private String recordUser;
    /**
     * status is typed Object, so it holds whatever value was set; callers must check its runtime
     * type before casting or a ClassCastException follows.
     */
    private Object status;
    private String type;
    private String uniqueCode;

    public int getAccountBookId() {
        return accountBookId;
    }

    public float getFee() {
        return fee;
    }

    public int getFinanceRecordId() {
        return financeRecordId;
    }

    public String getItem() {
        return item;
    }

    public String getNote() {
        return note;
    }

    public int getPayChannelId() {
        return payChannelId;
    }

    public String getPayChannelName() {
        return payChannelName;
    }

    public String getRecordAt() {
        return recordAt;
    }

    public String getRecordUser() {
        return recordUser;
    }

    public Object getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setAccountBookId(int accountBookId) {
        this.accountBookId = accountBookId;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public void setFinanceRecordId(int financeRecordId) {
        this.financeRecordId = financeRecordId;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPayChannelId(int payChannelId) {
        this.payChannelId = payChannelId;
    }

    public void setPayChannelName(String payChannelName) {
        this.payChannelName = payChannelName;
    }

    public void setRecordAt(String recordAt) {
        this.recordAt = recordAt;
    }

    public void setRecordUser(String recordUser) {
        this.recordUser = recordUser;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
