/*
 * Pairs a name with a float amount kept in the field privce; nothing validates either, and the
 * class is not Serializable.
 */
package com.quavoto.tomasky.bean;

public class FinanceBean {

    private String name;
    private float privce;

    public String getName() {
        return name;
    }

    public float getPrivce() {
        return privce;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrivce(float privce) {
        this.privce = privce;
    }
}
