/*
 * Ties a price to a room type and a week value, all stored as given.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class WeekPriceBean implements Serializable {

    /**
     * A String here, while SpecialPriceBean uses float. It must be parsed, for example with
     * Float.parseFloat, before any arithmetic, and a non-numeric value fails there with
     * NumberFormatException.
     */
    private String price;
    private Integer roomTypeId;
    /**
     * Also a string, not checked against any set of allowed values.
     */
    private String week;

    public String getPrice() {
        return price;
    }

    public Integer getRoomTypeId() {
        return roomTypeId;
    }

    public String getWeek() {
        return week;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRoomTypeId(Integer roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
