/*
 * Has the same shape as InnRoomEntity plus a message string. Status, message and room list are
 * each set and read on their own, and nothing ties a message to a particular status.
 */
package com.quavoto.tomasky.entity;

import com.quavoto.tomasky.bean.InnRoomBean;

import java.io.Serializable;
import java.util.ArrayList;

public class InnRoomsEntity implements Serializable {

    private int status;
    private String message;
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private ArrayList<InnRoomBean> innRooms;

    public ArrayList<InnRoomBean> getInnRooms() {
        return innRooms;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setInnRooms(ArrayList<InnRoomBean> innRooms) {
        this.innRooms = innRooms;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
