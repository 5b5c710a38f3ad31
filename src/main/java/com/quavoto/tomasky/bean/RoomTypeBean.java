/*
 * Describes one room type as mutable fields with plain accessors and no checks.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class RoomTypeBean implements Serializable {


    /**
     * id and quotationId are boxed and can be null. serialNo is an int that starts at 0, so room
     * types whose serial was never set all sort together at 0.
     */
    private Integer id;
    private String name;
    /**
     * Float starting at 0. SpecialPriceBean and WeekPriceBean point back to a room type by
     * roomTypeId, but nothing here looks them up, so this value is not changed by them.
     */
    private float normalPrice;
    private int serialNo;
    private String shortName;
    /**
     * The price plan the room type is sold under; a booking's sub-orders carry it.
     */
    private Integer quotationId;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getNormalPrice() {
        return normalPrice;
    }

    public Integer getQuotationId() {
        return quotationId;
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

    public void setQuotationId(Integer quotationId) {
        this.quotationId = quotationId;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
