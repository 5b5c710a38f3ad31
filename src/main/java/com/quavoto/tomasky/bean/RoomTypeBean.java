package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class RoomTypeBean implements Serializable {


    /**
     * Boxed and null until set. serialNo is an int and reads 0 when absent.
     */
    private Integer id;
    private String name;
    /**
     * A float price rounds beyond about 7 significant digits, so 12345.67 becomes 12345.669921875.
     */
    private float normalPrice;
    private int serialNo;
    private String shortName;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getNormalPrice() {
        return normalPrice;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public String getShortName() {
        return shortName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormalPrice(float normalPrice) {
        this.normalPrice = normalPrice;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
