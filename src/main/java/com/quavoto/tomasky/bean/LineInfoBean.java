/*
 * Pairs a float num with a time text value, stored and returned as given, and can be written with
 * Java object serialization.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class LineInfoBean implements Serializable {

    private float num;
    private String time;

    public float getNum() {
        return num;
    }

    public String getTime() {
        return time;
    }

    public void setNum(float num) {
        this.num = num;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
