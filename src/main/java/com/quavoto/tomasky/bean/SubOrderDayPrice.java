/*
 * Holds the price for one day of a sub-order as a date string, a boxed id and a float price, all
 * stored as given.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class SubOrderDayPrice implements Serializable{



    /**
     * The date is not parsed, and equals is not overridden, so a list can hold two entries for the
     * same date.
     */
    private String cdate;
    private Integer id;
    private float price;

    public String getCdate() {
        return cdate;
    }

    public Integer getId() {
        return id;
    }

    public float getPrice() {
        return price;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
