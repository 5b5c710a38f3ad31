/*
 * Holds one stay's check-in and check-out text, a day count, room ids as one string, a room price,
 * a room type name and a boxed thirdOrderId.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class OmsOrderBean implements Serializable {

    private String checkInAt;
    /**
     * checkInDays is stored on its own and not derived from checkInAt and checkOutAt, so a caller
     * changing the dates must set it too to keep them in step.
     */
    private int checkInDays;
    private String checkOutAt;
    /**
     * roomIds is one string, not a list; this class does not split or check it.
     */
    private String roomIds;
    private float roomPrice;
    private String roomTypeName;
    private Integer thirdOrderId;

    public String getCheckInAt() {
        return checkInAt;
    }

    public int getCheckInDays() {
        return checkInDays;
    }

    public String getCheckOutAt() {
        return checkOutAt;
    }

    public String getRoomIds() {
        return roomIds;
    }

    public float getRoomPrice() {
        return roomPrice;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public Integer getThirdOrderId() {
        return thirdOrderId;
    }

    public void setCheckInAt(String checkInAt) {
        this.checkInAt = checkInAt;
    }

    public void setCheckInDays(int checkInDays) {
        this.checkInDays = checkInDays;
    }

    public void setCheckOutAt(String checkOutAt) {
        this.checkOutAt = checkOutAt;
    }

    public void setRoomIds(String roomIds) {
        this.roomIds = roomIds;
    }

    public void setRoomPrice(float roomPrice) {
        this.roomPrice = roomPrice;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public void setThirdOrderId(Integer thirdOrderId) {
        this.thirdOrderId = thirdOrderId;
    }
}
