/*
 * Carries the parts of a login result as independent fields: a status and message, an Admin user,
 * a SecureBean, lists of InnBean and PersonalizedBean values, a list of strings in func, and an
 * auth string. Nothing here checks that the parts agree with each other. Each field starts as null
 * or 0 and changes only through its setter. Setters keep the given object or list itself, so later
 * edits to it show through the getters.
 */
package com.quavoto.tomasky.entity;

import com.quavoto.tomasky.bean.Admin;
import com.quavoto.tomasky.bean.InnBean;
import com.quavoto.tomasky.bean.PersonalizedBean;
import com.quavoto.tomasky.bean.SecureBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing this object also serializes the Admin, SecureBean, InnBean and PersonalizedBean
 * values it holds, so each of those must be serializable when present.
 */
public class LoginEntity implements Serializable {

    private int status;
    private String message;
    private Admin user;
    private SecureBean secure;
    private ArrayList<InnBean> inns;
    private ArrayList<PersonalizedBean> personalizeds;
    /**
     * Each entry is an opaque string; duplicates and order are kept exactly as set.
     */
    private ArrayList<String> func;
    /**
     * Plain text, stored and returned unchanged with no format check.
     */
    private String auth;

    public String getAuth() {
        return auth;
    }

    public ArrayList<String> getFunc() {
        return func;
    }

    public ArrayList<InnBean> getInns() {
        return inns;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<PersonalizedBean> getPersonalizeds() {
        return personalizeds;
    }

    public SecureBean getSecure() {
        return secure;
    }

    public int getStatus() {
        return status;
    }

    public Admin getUser() {
        return user;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setFunc(ArrayList<String> func) {
        this.func = func;
    }

    public void setInns(ArrayList<InnBean> inns) {
        this.inns = inns;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPersonalizeds(ArrayList<PersonalizedBean> personalizeds) {
        this.personalizeds = personalizeds;
    }

    public void setSecure(SecureBean secure) {
        this.secure = secure;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser(Admin user) {
        this.user = user;
    }


}
