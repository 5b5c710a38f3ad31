/*
 * Holds a single closeDate text value behind a plain getter and setter; it does not implement
 * Serializable.
 */
package com.quavoto.tomasky.bean;

public class DateBean {

    private String closeDate;

    public String getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }
}
