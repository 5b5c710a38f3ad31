/*
 * Holds one finance record as thirteen independent values, including a nested PayChannelBean, with
 * getters and setters that store and return exactly what they are given. No method derives one
 * field from another, so price, payStatus and the record times change only when their own setter
 * is called. Being Serializable, it is written with all its fields.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class FinanceRecordBean implements Serializable {

    /**
     * canModify is text rather than a boolean, and this class attaches no meaning to its values.
     */
    private String canModify;
    private String createdAt;
    private String createdUser;
    /**
     * id is boxed and stays null until set, while item, payStatus and price default to 0.
     */
    private Integer id;
    private int item;
    private String operateType;
    /**
     * Java serialization of this record also writes payChannel, so a non-null channel must itself
     * be serializable or writeObject throws NotSerializableException.
     */
    private PayChannelBean payChannel;
    private int payStatus;
    private float price;
    private String qrCodeUrl;
    private String recordAt;
    private String recordUser;
    private String uniqueCode;

    public String getCanModify() {
        return canModify;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedUser() {
        return createdUser;
    }

    public Integer getId() {
        return id;
    }

    public int getItem() {
        return item;
    }

    public String getOperateType() {
        return operateType;
    }

    /**
     * Returns the stored channel object itself, so changes made through it show up in this record.
     */
    public PayChannelBean getPayChannel() {
        return payChannel;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public float getPrice() {
        return price;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getRecordAt() {
        return recordAt;
    }

    public String getRecordUser() {
        return recordUser;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setCanModify(String canModify) {
        this.canModify = canModify;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setPayChannel(PayChannelBean payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setRecordAt(String recordAt) {
        this.recordAt = recordAt;
    }

    public void setRecordUser(String recordUser) {
        this.recordUser = recordUser;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
