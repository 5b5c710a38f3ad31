/*
 * Holds a named entry with a time and a type, with a plain getter and setter each.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class LogInfoBean implements Serializable {
    private String name;
    /**
     * Both time and type are primitive ints and read 0 until set. Nothing here fixes their unit or
     * code values.
     */
    private int time;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
