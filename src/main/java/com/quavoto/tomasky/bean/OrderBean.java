/*
 * Holds one order as a graph: scalar fields for dates, contact, amounts and status codes, plus a
 * CustomerFromBean and lists of finance records, goods spends, persons, reminds and sub-orders.
 * Setters store references as given and getters return them unchanged, including the lists
 * themselves, so edits through a returned list change this order. No method recomputes totals or
 * checks dates; each amount field moves only through its own setter.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderBean implements Serializable{

    private String checkInAt;
    private String checkOutAt;
    /**
     * commission is a boxed Float, so it can be null and getCommission returns that null; unboxing
     * it to float then throws NullPointerException.
     */
    private Float commission;
    private String contactPhone;
    private String contactUser;
    private String createdAt;
    private String createdUser;
    /**
     * The nested customerFrom and every list element are written when the order is serialized;
     * CustomerFromBean, FinanceRecordBean, GoodsSpendBean and PersonBean are Serializable, and
     * RemindBean and SubOrderBean must be too whenever these lists hold any.
     */
    private CustomerFromBean customerFrom;
    /**
     * debtDepositFlag, important, orderFrom and orderStatus are bare ints with no named values
     * here, defaulting to 0.
     */
    private int debtDepositFlag;
    private ArrayList<FinanceRecordBean> financeRecords;
    private ArrayList<GoodsSpendBean> goodSpends;
    /**
     * id is boxed and null until the order carries one.
     */
    private Integer id;
    private int important;
    private int orderFrom;
    private String orderNo;
    private int orderStatus;
    private String otaOrderNo;
    /**
     * paidAmount, paidPayment, roomFee and totalAmount are independent floats; setting roomFee
     * does not change totalAmount, and each reads 0.0 until set.
     */
    private float paidAmount;
    private float paidPayment;
    /**
     * penalty is a boxed Integer and stays null until set, unlike the primitive amounts beside it.
     */
    private Integer penalty;
    private ArrayList<PersonBean> persons;
    private ArrayList<RemindBean> reminds;
    private float roomFee;
    private ArrayList<SubOrderBean> subOrders;
    private float totalAmount;
    private String uniqueCode;
    private String updatedAt;

    public String getCheckInAt() {
        return checkInAt;
    }

    public String getCheckOutAt() {
        return checkOutAt;
    }

    public Float getCommission() {
        return commission;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactUser() {
        return contactUser;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedUser() {
        return createdUser;
    }

    public CustomerFromBean getCustomerFrom() {
        return customerFrom;
    }

    public int getDebtDepositFlag() {
        return debtDepositFlag;
    }

    /**
     * Returns the list itself, not a copy; adding to it adds a finance record to this order.
     */
    public ArrayList<FinanceRecordBean> getFinanceRecords() {
        return financeRecords;
    }

    public ArrayList<GoodsSpendBean> getGoodSpends() {
        return goodSpends;
    }

    public Integer getId() {
        return id;
    }

    public int getImportant() {
        return important;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOtaOrderNo() {
        return otaOrderNo;
    }

    public float getPaidAmount() {
        return paidAmount;
    }

    public float getPaidPayment() {
        return paidPayment;
    }

    public Integer getPenalty() {
        return penalty;
    }

    public ArrayList<PersonBean> getPersons() {
        return persons;
    }

    public ArrayList<RemindBean> getReminds() {
        return reminds;
    }

    public float getRoomFee() {
        return roomFee;
    }

    public ArrayList<SubOrderBean> getSubOrders() {
        return subOrders;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCheckInAt(String checkInAt) {
        this.checkInAt = checkInAt;
    }

    public void setCheckOutAt(String checkOutAt) {
        this.checkOutAt = checkOutAt;
    }

    public void setCommission(Float commission) {
        this.commission = commission;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactUser(String contactUser) {
        this.contactUser = contactUser;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    public void setCustomerFrom(CustomerFromBean customerFrom) {
        this.customerFrom = customerFrom;
    }

    public void setDebtDepositFlag(int debtDepositFlag) {
        this.debtDepositFlag = debtDepositFlag;
    }

    public void setFinanceRecords(ArrayList<FinanceRecordBean> financeRecords) {
        this.financeRecords = financeRecords;
    }

    public void setGoodSpends(ArrayList<GoodsSpendBean> goodSpends) {
        this.goodSpends = goodSpends;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImportant(int important) {
        this.important = important;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOtaOrderNo(String otaOrderNo) {
        this.otaOrderNo = otaOrderNo;
    }

    public void setPaidAmount(float paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPaidPayment(float paidPayment) {
        this.paidPayment = paidPayment;
    }

    public void setPenalty(Integer penalty) {
        this.penalty = penalty;
    }

    public void setPersons(ArrayList<PersonBean> persons) {
        this.persons = persons;
    }

    public void setReminds(ArrayList<RemindBean> reminds) {
        this.reminds = reminds;
    }

    public void setRoomFee(float roomFee) {
        this.roomFee = roomFee;
    }

    public void setSubOrders(ArrayList<SubOrderBean> subOrders) {
        this.subOrders = subOrders;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /** 订单操作：取消预订 */
    public static final int ACTION_CANCEL_ORDER = 5;
    /** 操作理由（取消、删除） */
    private String rmk;
    /**
     * orderAction is a primitive int and reads 0 until setOrderAction is called.
     * ACTION_CANCEL_ORDER is a static final compile-time constant, so classes that use it have 5
     * copied into them and must be recompiled if it changes.
     */
    private int orderAction;

    /**
     * Returns rmk as set, null until setRmk is called.
     */
    public String getRmk() {
        return rmk;
    }

    public void setRmk(String rmk) {
        this.rmk = rmk;
    }

    public void setOrderAction(int orderAction) {
        this.orderAction = orderAction;
    }

    /** The stay shown on the room-status grid: the room's check-in and check-out day. */
    private String startDate;
    /**
     * endDate is set separately from startDate and from checkInAt and checkOutAt; nothing here
     * keeps these pairs equal or ordered.
     */
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
