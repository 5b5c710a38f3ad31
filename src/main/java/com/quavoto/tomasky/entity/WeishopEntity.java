/*
 * Serializable holder for a shop bean with the message and int status that come with it, each set
 * and read through plain accessors.
 */
package com.quavoto.tomasky.entity;

import com.quavoto.tomasky.bean.WeishopBean;

import java.io.Serializable;

/**
 * 微店信息实体类
 */

public class WeishopEntity implements Serializable{

    /**
     * Serializing this object needs WeishopBean to be Serializable as well, unless shop is null.
     */
    private WeishopBean shop;
    private String message;
    /**
     * Reads as 0 when never set.
     */
    private int status;

    public String getMessage() {
        return message;
    }

    public WeishopBean getShop() {
        return shop;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShop(WeishopBean shop) {
        this.shop = shop;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
