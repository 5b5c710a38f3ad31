/*
 * Holds a status code, a message, an authority string, a SecureBean and a list of function
 * strings. The fields are set and read through plain accessors with no checks.
 */
package com.quavoto.tomasky.entity;

import com.quavoto.tomasky.bean.SecureBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ChangeShopEntity implements Serializable {
    private int status;
    private String message;
    /**
     * A single String, not a list; any splitting into separate authorities is up to callers.
     */
    private String authoritys;
    private SecureBean secure;
    /**
     * Serializing this entity with Java serialization also needs SecureBean to be Serializable.
     */
    private ArrayList<String> func;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getAuthoritys() {
        return authoritys;
    }

    public SecureBean getSecure() {
        return secure;
    }

    /**
     * Returns the stored list itself, so a caller's edits show up in this entity.
     */
    public ArrayList<String> getFunc() {
        return func;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAuthoritys(String authoritys) {
        this.authoritys = authoritys;
    }

    public void setSecure(SecureBean secure) {
        this.secure = secure;
    }

    public void setFunc(ArrayList<String> func) {
        this.func = func;
    }
}
