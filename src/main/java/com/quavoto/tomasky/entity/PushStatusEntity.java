/*
 * Holds a status code, a single errors String and an ArrayList of strings from plugFuncsStatus,
 * all stored and returned exactly as set; errors and the list stay null and status stays 0 until
 * their setters run.
 */
package com.quavoto.tomasky.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PushStatusEntity implements Serializable {
    private String errors;
    private ArrayList<String> plugFuncsStatus;
    private int status;

    public String getErrors() {
        return errors;
    }

    public ArrayList<String> getPlugFuncsStatus() {
        return plugFuncsStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public void setPlugFuncsStatus(ArrayList<String> plugFuncsStatus) {
        this.plugFuncsStatus = plugFuncsStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
