/*
 * Pairs a roomId with a closeDate text value for Java serialization; roomId is boxed, so it reads
 * null until set rather than 0.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class LockedRoomBean implements Serializable {

    private String closeDate;
    private Integer roomId;

    public String getCloseDate() {
        return closeDate;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }
}
