/*
 * Gathers one room's status: order summary fields, customer source, reminders, sub-orders, orders
 * and in-room counts, each stored as set with plain getters and setters. The four list getters
 * return the stored ArrayList itself, so changes made through a returned list change this bean,
 * and every list is null until its setter runs. Nothing here keeps the lists consistent with each
 * other or with the scalar totals; the bean holds whatever the caller assembled.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomStatusBean implements Serializable{

    /**
     * cfColor, cfColorValue and cfName are three separate strings; none is derived from another or
     * from customerFrom.
     */
    private String cfColor;
    private String cfColorValue;
    private String cfName;
    private String contact;
    private String createdAt;
    /**
     * Null until set, and independent of the cf fields.
     */
    private CustomerFromBean customerFrom;
    private int icon;
    /**
     * Boxed and null when absent, while icon and status are ints that start at 0.
     */
    private Integer mainId;
    /**
     * paidAmount, paidPayment and totalAmount are independent floats; nothing adds payments up or
     * compares them with the total.
     */
    private float paidAmount;
    private float paidPayment;
    /**
     * Reading reminds, subs, orders or inRooms needs a null check. Serializing the bean also
     * writes their elements, so each element type must be serializable.
     */
    private ArrayList<RemindBean> reminds;
    private int status;
    private ArrayList<SubOrderBean> subs;
    private float totalAmount;
    private String userName;
    /**
     * The room this status is for, with the orders and the stays of guests in it.
     */
    private Integer roomId;
    private ArrayList<OrderBean> orders;
    private ArrayList<InRoomCountBean> inRooms;

    public String getCfColor() {
        return cfColor;
    }

    public String getCfColorValue() {
        return cfColorValue;
    }

    public String getCfName() {
        return cfName;
    }

    public String getContact() {
        return contact;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public CustomerFromBean getCustomerFrom() {
        return customerFrom;
    }

    public int getIcon() {
        return icon;
    }

    public ArrayList<InRoomCountBean> getInRooms() {
        return inRooms;
    }

    public Integer getMainId() {
        return mainId;
    }

    public ArrayList<OrderBean> getOrders() {
        return orders;
    }

    public float getPaidAmount() {
        return paidAmount;
    }

    public float getPaidPayment() {
        return paidPayment;
    }

    public ArrayList<RemindBean> getReminds() {
        return reminds;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<SubOrderBean> getSubs() {
        return subs;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public String getUserName() {
        return userName;
    }

    public void setCfColor(String cfColor) {
        this.cfColor = cfColor;
    }

    public void setCfColorValue(String cfColorValue) {
        this.cfColorValue = cfColorValue;
    }

    public void setCfName(String cfName) {
        this.cfName = cfName;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomerFrom(CustomerFromBean customerFrom) {
        this.customerFrom = customerFrom;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setInRooms(ArrayList<InRoomCountBean> inRooms) {
        this.inRooms = inRooms;
    }

    public void setMainId(Integer mainId) {
        this.mainId = mainId;
    }

    public void setOrders(ArrayList<OrderBean> orders) {
        this.orders = orders;
    }

    public void setPaidAmount(float paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPaidPayment(float paidPayment) {
        this.paidPayment = paidPayment;
    }

    public void setReminds(ArrayList<RemindBean> reminds) {
        this.reminds = reminds;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubs(ArrayList<SubOrderBean> subs) {
        this.subs = subs;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
