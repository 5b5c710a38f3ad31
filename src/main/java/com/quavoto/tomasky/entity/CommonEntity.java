/*
 * Holds only a message, an error text and a status code, set and read through plain accessors with
 * no checks.
 */
package com.quavoto.tomasky.entity;

import java.io.Serializable;

public class CommonEntity implements Serializable {

    private String message;
    /**
     * Kept separate from message, so both can hold text at once; either stays null until set.
     */
    private String errors;
    private int status;

    public String getMessage() {
        return message;
    }

    public String getErrors() {
        return errors;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    
}
