/*
 * Links a float price to one room type and one date, each stored as given.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class SpecialPriceBean implements Serializable {

    private float price;
    private Integer roomTypeId;
    /**
     * The date stays a string. equals is not overridden, so two entries with the same room type
     * and date are distinct objects to a Set or to contains.
     */
    private String specialDate;

    public float getPrice() {
        return price;
    }

    public Integer getRoomTypeId() {
        return roomTypeId;
    }

    public String getSpecialDate() {
        return specialDate;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRoomTypeId(Integer roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public void setSpecialDate(String specialDate) {
        this.specialDate = specialDate;
    }
}
