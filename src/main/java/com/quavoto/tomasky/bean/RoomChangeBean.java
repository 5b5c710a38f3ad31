/*
 * Holds three values for a room status change, with Gson mapping each field to a fixed JSON key.
 */
package com.quavoto.tomasky.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 房态更改传递数据实体类
 *
 * 中间传递数据实体类
 *
 */
public class RoomChangeBean implements Serializable {

    @SerializedName("bindingRoomNumber")
    private String bindingRoomNumber;
    /**
     * Primitive int, so when Gson reads JSON without this key the field keeps its default of 0.
     */
    @SerializedName("otaRoomTypeId")
    private int otaRoomTypeId;
    @SerializedName("roomNum")
    private String roomNum;

    public String getBindingRoomNumber() {
        return bindingRoomNumber;
    }

    public int getOtaRoomTypeId() {
        return otaRoomTypeId;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setBindingRoomNumber(String bindingRoomNumber) {
        this.bindingRoomNumber = bindingRoomNumber;
    }

    public void setOtaRoomTypeId(int otaRoomTypeId) {
        this.otaRoomTypeId = otaRoomTypeId;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }
}
