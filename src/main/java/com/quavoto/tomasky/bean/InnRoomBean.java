/*
 * Holds one room with its type, price, status and serial number, plus lists and a per-day array
 * that separate setters fill after the room itself is built. The list getters return the stored
 * lists themselves, not copies, so a caller that edits a returned list edits this room. The two
 * type getters read through roomType and need it set first.
 */
package com.quavoto.tomasky.bean;

import com.quavoto.tomasky.utils.MergeUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class InnRoomBean implements Serializable{

    private Integer id;
    private String isDirty;
    private float price;
    private String roomNo;
    /**
     * Must be set before getRoomTypeId or getRoomTypeName is called; both dereference it and throw
     * NullPointerException while it is null.
     */
    private RoomTypeBean roomType;
    private int serialNo;
    private int status;
    /**
     * 1 while the room is picked on the horizontal room-status screen, else 0.
     */
    private int isSelect;
    /**
     * Filled from the room-status reply: the room's sub-orders, its per-day states and its
     * saleable count; the channel sold-out days and the saleable runs come with the room list.
     */
    private ArrayList<SubOrderBean> roomSubBeans;
    /**
     * roomStates is stored by reference, so later writes to the array passed in are seen through
     * this room.
     */
    private int[] roomStates;
    private int normalSaleCount;
    private ArrayList<ChannelOutDateBean> channelOutDateList;
    /**
     * Serializing this room writes this list, the sub-order list and the channel list, so their
     * element types must be serializable whenever the lists hold entries.
     */
    private ArrayList<MergeUtil.CombineModel> roomPMSSubModel;

    public ArrayList<ChannelOutDateBean> getChannelOutDateList() {
        return channelOutDateList;
    }

    public Integer getId() {
        return id;
    }

    public String getIsDirty() {
        return isDirty;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public float getPrice() {
        return price;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public ArrayList<MergeUtil.CombineModel> getRoomPMSSubModel() {
        return roomPMSSubModel;
    }

    public RoomTypeBean getRoomType() {
        return roomType;
    }

    /**
     * Reads through roomType on each call: a roomType whose id is 3 yields 3, and replacing
     * roomType changes the result.
     */
    public int getRoomTypeId() {
        return roomType.getId();
    }

    public String getRoomTypeName() {
        return roomType.getName();
    }

    public int getSerialNo() {
        return serialNo;
    }

    public int getStatus() {
        return status;
    }

    public void setChannelOutDateList(ArrayList<ChannelOutDateBean> channelOutDateList) {
        this.channelOutDateList = channelOutDateList;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDirty(String isDirty) {
        this.isDirty = isDirty;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setNormalSaleCount(int normalSaleCount) {
        this.normalSaleCount = normalSaleCount;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomPMSSubModel(ArrayList<MergeUtil.CombineModel> roomPMSSubModel) {
        this.roomPMSSubModel = roomPMSSubModel;
    }

    public void setRoomStates(int[] roomStates) {
        this.roomStates = roomStates;
    }

    public void setRoomSubBeans(ArrayList<SubOrderBean> roomSubBeans) {
        this.roomSubBeans = roomSubBeans;
    }

    public void setRoomType(RoomTypeBean roomType) {
        this.roomType = roomType;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
