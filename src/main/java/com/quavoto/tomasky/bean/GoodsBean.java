/*
 * Describes one goods item by id, name and price, with a plain getter and setter each, and is
 * Serializable.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class GoodsBean implements Serializable {
    /**
     * This is a boxed Integer, so an item without an id reads null rather than 0.
     */
    private Integer id;
    private String name;
    private float price;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
