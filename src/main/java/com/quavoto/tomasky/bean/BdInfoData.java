/*
 * Holds a city manager's name and mobile as two plain strings. BdInfoDataEntity carries it as
 * data, and being Serializable it can be passed whole.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

/**
 * 城市经理（BD）的联系方式
 */
public class BdInfoData implements Serializable {
    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
