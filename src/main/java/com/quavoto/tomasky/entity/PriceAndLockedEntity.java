/*
 * Holds a status code and three independent ArrayLists, of LockedRoomBean, SpecialPriceBean and
 * WeekPriceBean entries, each returned as the same reference it was set with. Because the class
 * implements Serializable, writing it out also serializes every element, which works only if those
 * bean types are serializable.
 */
package com.quavoto.tomasky.entity;

import com.quavoto.tomasky.bean.LockedRoomBean;
import com.quavoto.tomasky.bean.SpecialPriceBean;
import com.quavoto.tomasky.bean.WeekPriceBean;

import java.io.Serializable;
import java.util.ArrayList;

public class PriceAndLockedEntity implements Serializable {

    /**
     * Each list is null until its own setter runs; no setter touches the others, so filling one
     * list leaves the rest unchanged.
     */
    private ArrayList<LockedRoomBean> lockedRooms;
    private ArrayList<SpecialPriceBean> specialPrices;
    private int status;
    private ArrayList<WeekPriceBean> weekPrices;

    public ArrayList<LockedRoomBean> getLockedRooms() {
        return lockedRooms;
    }

    public ArrayList<SpecialPriceBean> getSpecialPrices() {
        return specialPrices;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<WeekPriceBean> getWeekPrices() {
        return weekPrices;
    }

    public void setLockedRooms(ArrayList<LockedRoomBean> lockedRooms) {
        this.lockedRooms = lockedRooms;
    }

    public void setSpecialPrices(ArrayList<SpecialPriceBean> specialPrices) {
        this.specialPrices = specialPrices;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWeekPrices(ArrayList<WeekPriceBean> weekPrices) {
        this.weekPrices = weekPrices;
    }
}
