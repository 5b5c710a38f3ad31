package com.quavoto.tomasky.bean;

/**
 * One room slot of a channel order being accepted: the room number and room type shown in the
 * booking dialog.
 */
public class BookRoomInfoBean {
    private String roomNo;
    private String roomTypeName;

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }
}
