/*
 * Bundles an account's name, inn id and inn name, mobile and password with several session values
 * (user code, app key, app id, token, timestamp) into one Serializable object. Each field has a
 * plain getter and setter. No method checks, converts or combines values, so what is set is
 * returned unchanged.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class Admin implements Serializable {
    private String name;
    /**
     * This is a boxed Integer, so it stays null until set and getInnId can return null. Unboxing
     * that into an int throws a NullPointerException.
     */
    private Integer innId;
    private String password;
    private String innName;
    private String mobile;
    /**
     * This is kept as a String; nothing here limits its values.
     */
    private String roomStatus;
    private String userCode;
    private String appKey;
    /**
     * This is a primitive long, so it reads 0, not null, until setTimestamp runs.
     */
    private long timestamp;
    private String token;
    private String appId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getInnId() {
        return innId;
    }

    public void setInnId(Integer innId) {
        this.innId = innId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getInnName() {
        return innName;
    }

    public void setInnName(String innName) {
        this.innName = innName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
