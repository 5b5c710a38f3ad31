/*
 * Holds one sub-order: stay dates, the room both as an id and as an InnRoomBean, a price, status
 * codes and per-day prices. Every field is stored and returned as given. roomId and room are set
 * separately, and nothing keeps them in step.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SubOrderBean implements Serializable{

    private String checkInAt;
    private String checkOutAt;
    private Integer id;
    /**
     * The field is named isChecked, so the getter is isChecked() and the setter is setIsChecked;
     * it starts false.
     */
    private boolean isChecked;
    private InnRoomBean room;
    private Integer roomId;
    /**
     * Set on its own and not summed from subOrderPrices, so the two can differ.
     */
    private float roomPrice;
    private int status;
    /**
     * id and subId are separate boxed values, each null until set.
     */
    private Integer subId;
    /**
     * The getter returns this stored list, so adding to it changes the bean; it is null until set.
     */
    private ArrayList<SubOrderDayPrice> subOrderPrices;
    /**
     * Set independently of RoomTypeBean's quotationId; nothing copies one to the other.
     */
    private Integer quotationId;

    public String getCheckInAt() {
        return checkInAt;
    }

    public String getCheckOutAt() {
        return checkOutAt;
    }

    public Integer getId() {
        return id;
    }

    public InnRoomBean getRoom() {
        return room;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public float getRoomPrice() {
        return roomPrice;
    }

    public int getStatus() {
        return status;
    }

    public Integer getSubId() {
        return subId;
    }

    public ArrayList<SubOrderDayPrice> getSubOrderPrices() {
        return subOrderPrices;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setCheckInAt(String checkInAt) {
        this.checkInAt = checkInAt;
    }

    public void setCheckOutAt(String checkOutAt) {
        this.checkOutAt = checkOutAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public void setQuotationId(Integer quotationId) {
        this.quotationId = quotationId;
    }

    public void setRoom(InnRoomBean room) {
        this.room = room;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public void setRoomPrice(float roomPrice) {
        this.roomPrice = roomPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubId(Integer subId) {
        this.subId = subId;
    }

    public void setSubOrderPrices(ArrayList<SubOrderDayPrice> subOrderPrices) {
        this.subOrderPrices = subOrderPrices;
    }
}
