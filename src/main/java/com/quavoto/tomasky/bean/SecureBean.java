/*
 * Groups an app id, inn id, timestamp, token and user code as mutable fields; nothing here
 * creates, checks or expires the token.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class SecureBean implements Serializable {
    private String appId;
    private Integer innId;
    /**
     * Primitive long, so an unset timestamp reads 0, and the bean does not fill it from the clock;
     * innId, by contrast, is boxed and stays null.
     */
    private long timestamp;
    private String token;
    private String userCode;

    public String getAppId() {
        return appId;
    }

    public Integer getInnId() {
        return innId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setInnId(Integer innId) {
        this.innId = innId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
