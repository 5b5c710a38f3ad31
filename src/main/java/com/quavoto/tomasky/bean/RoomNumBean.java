/*
 * Pairs a room number with a unique code as two strings, both null until set and neither checked.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class RoomNumBean implements Serializable {

    private String roomNum;
    private String uniqueCode;

    public String getRoomNum() {
        return roomNum;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
