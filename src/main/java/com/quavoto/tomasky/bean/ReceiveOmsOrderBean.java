/*
 * Carries one incoming order as a flat mutable record plus two lists, with getters and setters
 * that store and return values as given. The getters for persons and orders return the stored
 * ArrayList itself, so a caller that adds to or clears the returned list changes this bean too. A
 * list passed to a setter likewise stays shared with the caller. Java serialization writes the
 * list elements along with the bean, so every OmsPersonBean and OmsOrderBean in them must be
 * serializable or writing fails with NotSerializableException.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ReceiveOmsOrderBean implements Serializable{


    private String id;
    /**
     * innId and otaId are boxed and stay null until set, and unboxing them into an int throws
     * NullPointerException.
     */
    private Integer innId;
    private String title;
    private String content;
    private boolean alert;
    private String orderNo;
    /**
     * operateType, payType, roomTypeNum and cancelStatus are primitive ints that start at 0, so an
     * unset code reads 0 and looks the same as an explicit 0.
     */
    private int operateType;
    private String otaOrderNo;
    private Integer otaId;
    /**
     * Check-in and check-out are kept as strings; nothing here parses or orders them, so a
     * check-out earlier than the check-in is stored as given.
     */
    private String checkInAt;
    private String checkOutAt;
    private int roomTypeNum;
    private String contactUser;
    private String contactPhone;
    /**
     * totalAmount and paidAmount are independent floats; neither is derived from the other, so a
     * paid amount above the total is accepted.
     */
    private float totalAmount;
    private int payType;
    private boolean autoBook;
    private float paidAmount;
    private boolean needConfirm;
    /**
     * Null until setPersons is called, so iterating the getter result without a null check throws
     * NullPointerException; the same holds for orders.
     */
    private ArrayList<OmsPersonBean> persons;
    private String channelName;
    private String remind;
    private String roomTypeName;
    private String fqOrderNo;
    private String errMsg;
    private ArrayList<OmsOrderBean> orders;
    /**
     * Kept as a String while otaId is an Integer, so comparing the two needs one of them converted
     * first.
     */
    private String childOtaId;
    private int cancelStatus;

    public int getCancelStatus() {
        return cancelStatus;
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

    public String getErrMsg() {
        return errMsg;
    }

    public String getFqOrderNo() {
        return fqOrderNo;
    }

    public String getId() {
        return id;
    }

    public Integer getInnId() {
        return innId;
    }

    public int getOperateType() {
        return operateType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public ArrayList<OmsOrderBean> getOrders() {
        return orders;
    }

    public Integer getOtaId() {
        return otaId;
    }

    public String getOtaOrderNo() {
        return otaOrderNo;
    }

    public float getPaidAmount() {
        return paidAmount;
    }

    public int getPayType() {
        return payType;
    }

    public ArrayList<OmsPersonBean> getPersons() {
        return persons;
    }

    public String getRemind() {
        return remind;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public int getRoomTypeNum() {
        return roomTypeNum;
    }

    public String getTitle() {
        return title;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    /**
     * The boolean getters use the is prefix, and alert, autoBook and needConfirm all start false.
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

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public void setAutoBook(boolean autoBook) {
        this.autoBook = autoBook;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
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

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setFqOrderNo(String fqOrderNo) {
        this.fqOrderNo = fqOrderNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnId(Integer innId) {
        this.innId = innId;
    }

    public void setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrders(ArrayList<OmsOrderBean> orders) {
        this.orders = orders;
    }

    public void setOtaId(Integer otaId) {
        this.otaId = otaId;
    }

    public void setOtaOrderNo(String otaOrderNo) {
        this.otaOrderNo = otaOrderNo;
    }

    public void setPaidAmount(float paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPersons(ArrayList<OmsPersonBean> persons) {
        this.persons = persons;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public void setRoomTypeNum(int roomTypeNum) {
        this.roomTypeNum = roomTypeNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }
}
