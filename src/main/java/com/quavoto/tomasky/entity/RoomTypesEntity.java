/*
 * Describes one room type with its name, short name, serial number and normal price, together with
 * the list of RoomTypeEntity rooms that belong to it.
 */
package com.quavoto.tomasky.entity;

import java.util.List;

/**
 * 房型数组实体类
 */
public class RoomTypesEntity extends BaseInfoEntity {

    /**
     * Every scalar here is a String, even id and serialNo, which are int or string on
     * RoomTypeEntity; callers that need numbers must parse them.
     */
    private String id;
    private String name;
    private String normalPrice;
    private String serialNo;
    private String shortName;
    /**
     * The setter keeps the list it is given, not a copy, and the field stays null until setRooms
     * is called.
     */
    private List<RoomTypeEntity> rooms;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNormalPrice() {
        return normalPrice;
    }

    public List<RoomTypeEntity> getRooms() {
        return rooms;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getShortName() {
        return shortName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormalPrice(String normalPrice) {
        this.normalPrice = normalPrice;
    }

    public void setRooms(List<RoomTypeEntity> rooms) {
        this.rooms = rooms;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
