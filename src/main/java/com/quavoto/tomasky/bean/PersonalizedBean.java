/*
 * Holds a needUpdatePersonalized flag, a picUrl and a type, all text but the flag, which reads
 * false until set; the accessors only store and return.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class PersonalizedBean implements Serializable {

    private boolean needUpdatePersonalized;
    private String picUrl;
    private String type;

    public String getPicUrl() {
        return picUrl;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns false until setNeedUpdatePersonalized(true) is called.
     */
    public boolean isNeedUpdatePersonalized() {
        return needUpdatePersonalized;
    }

    public void setNeedUpdatePersonalized(boolean needUpdatePersonalized) {
        this.needUpdatePersonalized = needUpdatePersonalized;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
