/*
 * Holds seven values for one record, set and read through plain paired accessors with no checks or
 * derived values; it implements Serializable, so an instance can be written with Java object
 * serialization.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class CustomerFromBean implements Serializable{

    private String cfColorValue;
    private String color;
    private int id;
    /**
     * Only innId is boxed: it stays null until set and getInnId returns that null, while id, otaId
     * and serialNo default to 0.
     */
    private Integer innId;
    private String name;
    private int otaId;
    private int serialNo;

    public String getCfColorValue() {
        return cfColorValue;
    }

    public String getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public Integer getInnId() {
        return innId;
    }

    public String getName() {
        return name;
    }

    public int getOtaId() {
        return otaId;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setCfColorValue(String cfColorValue) {
        this.cfColorValue = cfColorValue;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInnId(Integer innId) {
        this.innId = innId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtaId(int otaId) {
        this.otaId = otaId;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }
}
