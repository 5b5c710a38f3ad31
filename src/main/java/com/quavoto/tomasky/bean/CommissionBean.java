/*
 * Holds one commission setting tied to a channel, inn and room type, with a commission type and
 * value.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

/**
 * 佣金
 */
public class CommissionBean implements Serializable {

    /**
     * The IDs are Integer objects and may be null, while commissionValue is a primitive float that
     * reads 0.0 when unset.
     */
    private Integer channelId;
    /**
     * commissionType is free text; this class defines neither its values nor how commissionValue
     * is to be read against it.
     */
    private String commissionType;
    private float commissionValue;
    private Integer id;
    private Integer innId;
    private Integer roomTypeId;

    public Integer getChannelId() {
        return channelId;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public float getCommissionValue() {
        return commissionValue;
    }

    public Integer getId() {
        return id;
    }

    public Integer getInnId() {
        return innId;
    }

    public Integer getRoomTypeId() {
        return roomTypeId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }

    public void setCommissionValue(float commissionValue) {
        this.commissionValue = commissionValue;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInnId(Integer innId) {
        this.innId = innId;
    }

    public void setRoomTypeId(Integer roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

}
