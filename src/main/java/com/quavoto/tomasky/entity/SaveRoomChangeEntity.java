package com.quavoto.tomasky.entity;

/**
 * Reply of the OTA save endpoints (room counts, open/close, prices): status 200 when saved.
 */
public class SaveRoomChangeEntity {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
