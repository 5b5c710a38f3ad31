/*
 * Groups account, inn and OTA ids, a type string and a list of CloseRoomBean entries, each stored
 * as given. Unlike the other beans here it does not implement Serializable. It therefore cannot go
 * through Java serialization or be passed where a Serializable is required.
 */
package com.quavoto.tomasky.bean;

import java.util.ArrayList;

public class SetRoomBean {

    /**
     * accountId, innId and otaId are primitive ints that start at 0, so an unset id reads 0 rather
     * than null.
     */
    private int accountId;
    /**
     * The getter returns this stored list itself, so edits through it change the bean; it is null
     * until set.
     */
    private ArrayList<CloseRoomBean> closeRoomTypes;
    private int innId;
    private int otaId;
    private String type;

    public int getAccountId() {
        return accountId;
    }

    public ArrayList<CloseRoomBean> getCloseRoomTypes() {
        return closeRoomTypes;
    }

    public int getInnId() {
        return innId;
    }

    public int getOtaId() {
        return otaId;
    }

    public String getType() {
        return type;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setCloseRoomTypes(ArrayList<CloseRoomBean> closeRoomTypes) {
        this.closeRoomTypes = closeRoomTypes;
    }

    public void setInnId(int innId) {
        this.innId = innId;
    }

    public void setOtaId(int otaId) {
        this.otaId = otaId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
