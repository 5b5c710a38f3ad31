/*
 * Maps a JSON object through Gson: each @SerializedName gives the key Gson reads into and writes
 * from that field, so editing an annotation value changes the wire format even when the field name
 * stays. The bean holds contact, channel and stay-date text plus four boolean flags, and its
 * getters and setters only store and return. A key absent from the JSON leaves its field at the
 * Java default, null for text and false for flags.
 */
package com.quavoto.tomasky.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageDataBean implements Serializable {

    /**
     * Each field carries a @SerializedName annotation whose value equals the field name; renaming a field
     * leaves its annotation value unchanged, so the two then differ.
     */
    @SerializedName("channelAndStatusByOmsMainOrder")
    private String channelAndStatusByOmsMainOrder;
    @SerializedName("channelName")
    private String channelName;
    /**
     * childOtaId is held as text, unlike otaId in CustomerFromBean, which is an int.
     */
    @SerializedName("childOtaId")
    private String childOtaId;
    @SerializedName("contactPhone")
    private String contactPhone;
    @SerializedName("contactUser")
    private String contactUser;
    @SerializedName("content")
    private String content;
    /**
     * The four flags are primitive booleans, so an absent key reads as false and cannot be told
     * apart from an explicit false.
     */
    @SerializedName("alert")
    private boolean alert;
    @SerializedName("autoBook")
    private boolean autoBook;
    /**
     * checkInAt and checkOutAt are kept as text exactly as received; nothing here parses them or
     * checks their order.
     */
    @SerializedName("checkInAt")
    private String checkInAt;
    @SerializedName("checkOutAt")
    private String checkOutAt;
    @SerializedName("needConfirm")
    private boolean needConfirm;
    @SerializedName("waitOperateOrder")
    private boolean waitOperateOrder;

    public String getChannelAndStatusByOmsMainOrder() {
        return channelAndStatusByOmsMainOrder;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCheckInAt() {
        return checkInAt;
    }

    public String getCheckOutAt() {
        return checkOutAt;
    }

    public String getChildOtaId() {
        return childOtaId;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactUser() {
        return contactUser;
    }

    public String getContent() {
        return content;
    }

    /**
     * Gson fills and reads the fields directly, not through these accessors, so the is-prefixed
     * getters do not affect mapping.
     */
    public boolean isAlert() {
        return alert;
    }

    public boolean isAutoBook() {
        return autoBook;
    }

    public boolean isNeedConfirm() {
        return needConfirm;
    }

    public boolean isWaitOperateOrder() {
        return waitOperateOrder;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public void setAutoBook(boolean autoBook) {
        this.autoBook = autoBook;
    }

    public void setChannelAndStatusByOmsMainOrder(String channelAndStatusByOmsMainOrder) {
        this.channelAndStatusByOmsMainOrder = channelAndStatusByOmsMainOrder;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCheckInAt(String checkInAt) {
        this.checkInAt = checkInAt;
    }

    public void setCheckOutAt(String checkOutAt) {
        this.checkOutAt = checkOutAt;
    }

    public void setChildOtaId(String childOtaId) {
        this.childOtaId = childOtaId;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactUser(String contactUser) {
        this.contactUser = contactUser;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
    }

    public void setWaitOperateOrder(boolean waitOperateOrder) {
        this.waitOperateOrder = waitOperateOrder;
    }
}
