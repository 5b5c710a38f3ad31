/*
 * Carries a from and a to text value, room ids as one string and a room type id, also as text; no
 * field is parsed or checked, and unlike OrderBean it is not Serializable.
 */
package com.quavoto.tomasky.bean;

public class OrdersBean {
    private String from;
    private String roomIds;
    private String roomTypeId;
    private String to;

    public String getFrom() {
        return from;
    }

    public String getRoomIds() {
        return roomIds;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public String getTo() {
        return to;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setRoomIds(String roomIds) {
        this.roomIds = roomIds;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
