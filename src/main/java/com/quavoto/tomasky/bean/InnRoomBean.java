package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class InnRoomBean implements Serializable{

    /**
     * id is boxed and may be null; serialNo and status default to 0.
     */
    private Integer id;
    /**
     * isDirty is a String, not a boolean, so test it by comparing text.
     */
    private String isDirty;
    private float price;
    private String roomNo;
    /**
     * A non-null roomType is written along with this room, so RoomTypeBean must be Serializable.
     */
    private RoomTypeBean roomType;
    private int serialNo;
    private int status;

    public Integer getId() {
        return id;
    }

    public String getIsDirty() {
        return isDirty;
    }

    public float getPrice() {
        return price;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public RoomTypeBean getRoomType() {
        return roomType;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public int getStatus() {
        return status;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDirty(String isDirty) {
        this.isDirty = isDirty;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomType(RoomTypeBean roomType) {
        this.roomType = roomType;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
