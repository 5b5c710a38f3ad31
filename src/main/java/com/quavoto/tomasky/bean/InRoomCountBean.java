package com.quavoto.tomasky.bean;

import java.io.Serializable;

/**
 * One stay of guests in a room as the room-status reply lists it: from the check-in time to the
 * check-out time ("yyyy-MM-dd ..." text).
 */
public class InRoomCountBean implements Serializable {

    private String checkInTime;
    private String checkOutTime;

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }
}
