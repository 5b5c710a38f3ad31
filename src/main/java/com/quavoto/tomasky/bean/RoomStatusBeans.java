package com.quavoto.tomasky.bean;

import java.util.ArrayList;

/**
 * The room-status reply: status "ok" and the room statuses from the asked date on.
 */
public class RoomStatusBeans {

    private String status;
    private ArrayList<RoomStatusBean> roomStatuses;

    public ArrayList<RoomStatusBean> getRoomStatuses() {
        return roomStatuses;
    }

    public String getStatus() {
        return status;
    }

    public void setRoomStatuses(ArrayList<RoomStatusBean> roomStatuses) {
        this.roomStatuses = roomStatuses;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
