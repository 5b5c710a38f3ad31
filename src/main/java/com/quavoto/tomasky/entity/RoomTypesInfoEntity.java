/*
 * Pairs an int status with a list of RoomTypesEntity, forming the nesting RoomTypesInfoEntity to
 * RoomTypesEntity to RoomTypeEntity.
 */
package com.quavoto.tomasky.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 房型数组信息类
 */
public class RoomTypesInfoEntity implements Serializable {

    /**
     * Reads as 0 when never set.
     */
    private int status;
    private List<RoomTypesEntity> result;

    public List<RoomTypesEntity> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setResult(List<RoomTypesEntity> result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
