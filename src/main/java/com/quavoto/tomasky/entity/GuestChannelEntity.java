/*
 * Holds one guest channel's settings as plain fields with matching getters and setters, with no
 * checks on any value.
 */
package com.quavoto.tomasky.entity;

import java.io.Serializable;

public class GuestChannelEntity implements Serializable {

    private String colorValue;
    /**
     * Kept as text, so any arithmetic on it needs parsing first. An empty or non-numeric value is
     * stored without complaint.
     */
    private String commission;
    /**
     * id and otaId are Strings, while innId and serialNo are ints that read 0 when never set.
     */
    private String id;
    private int innId;
    private String name;
    private String otaId;
    /**
     * Stored as given; nothing here keeps serial numbers unique or in sequence across channels.
     */
    private int serialNo;

    public String getColorValue() {
        return colorValue;
    }

    public String getCommission() {
        return commission;
    }

    public String getId() {
        return id;
    }

    public int getInnId() {
        return innId;
    }

    public String getName() {
        return name;
    }

    public String getOtaId() {
        return otaId;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnId(int innId) {
        this.innId = innId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtaId(String otaId) {
        this.otaId = otaId;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }
}
