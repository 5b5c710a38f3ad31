/*
 * Wraps a status code and a list of InnRoomBean values. Unlike InnRoomsEntity, it has no message
 * field.
 */
package com.quavoto.tomasky.entity;

import com.quavoto.tomasky.bean.InnRoomBean;

import java.io.Serializable;
import java.util.ArrayList;

public class InnRoomEntity implements Serializable {

    private int status;
    /**
     * Declared as ArrayList, so setInnRooms accepts only an ArrayList and not any List.
     */
    private ArrayList<InnRoomBean> innRooms;

    public ArrayList<InnRoomBean> getInnRooms() {
        return innRooms;
    }

    public int getStatus() {
        return status;
    }

    public void setInnRooms(ArrayList<InnRoomBean> innRooms) {
        this.innRooms = innRooms;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
