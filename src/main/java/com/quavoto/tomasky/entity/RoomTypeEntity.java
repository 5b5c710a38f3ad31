/*
 * Serializable holder for one room's id, name, serial number, dirty flag and status, each a plain
 * field with a getter and setter and no checks.
 */
package com.quavoto.tomasky.entity;

import java.io.Serializable;

/**
 * 房型实体类
 */
public class RoomTypeEntity implements Serializable {

    private int id;
    /**
     * The dirty flag and status are kept as strings, so whatever value is supplied is stored
     * unparsed; id is a primitive int and reads as 0 until it is set.
     */
    private String isDirty;
    private String name;
    private String serialNo;
    private String status;

    public int getId() {
        return id;
    }

    public String getIsDirty() {
        return isDirty;
    }

    public String getName() {
        return name;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getStatus() {
        return status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDirty(String isDirty) {
        this.isDirty = isDirty;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
