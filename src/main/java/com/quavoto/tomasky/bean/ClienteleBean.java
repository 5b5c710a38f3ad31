/*
 * Holds one guest record: name, sex, birthday, age and address, card number and type, contact,
 * origin and room numbers, last check-in and check-out with a count of check-outs, money spent,
 * integral, status, and who created and updated the record and when. Every accessor only stores or
 * returns a field, and nothing is validated or derived.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class ClienteleBean implements Serializable {

    private String address;
    /**
     * age, innId and integral are Integer objects and stay null when unset, unlike the int fields,
     * which read 0.
     */
    private Integer age;
    private String birthday;
    private String cardNo;
    /**
     * cardType and status are int codes whose values are not defined in this class.
     */
    private int cardType;
    private int checkOutTimes;
    private String contact;
    /**
     * costMoney, createdAt, createdUser, note, updatedAt and updatedUser are public, so code may
     * set them directly as well as through their setters. Since the setters add no logic, both
     * ways give the same state.
     */
    public float costMoney;
    /**
     * Creation and update times are strings here, not numbers, and this class never parses them.
     */
    public String createdAt;
    public String createdUser;
    private int id;
    private Integer innId;
    private Integer integral;
    /**
     * lastCheckIn and lastCheckOut are set as given, and checkOutTimes is not updated when
     * lastCheckOut changes.
     */
    private String lastCheckIn;
    private String lastCheckOut;
    private String name;
    public String note;
    private String origin;
    private String roomNos;
    private String sex;
    private int status;
    public String updatedAt;
    public String updatedUser;

    public String getAddress() {
        return address;
    }

    /**
     * Unboxing a null result, as in int a = getAge(), throws NullPointerException, so check for
     * null first.
     */
    public Integer getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getCardType() {
        return cardType;
    }

    public int getCheckOutTimes() {
        return checkOutTimes;
    }

    public String getContact() {
        return contact;
    }

    public float getCostMoney() {
        return costMoney;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedUser() {
        return createdUser;
    }

    public int getId() {
        return id;
    }

    public Integer getInnId() {
        return innId;
    }

    public Integer getIntegral() {
        return integral;
    }

    public String getLastCheckIn() {
        return lastCheckIn;
    }

    public String getLastCheckOut() {
        return lastCheckOut;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getOrigin() {
        return origin;
    }

    public String getRoomNos() {
        return roomNos;
    }

    public String getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdatedUser() {
        return updatedUser;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCheckOutTimes(int checkOutTimes) {
        this.checkOutTimes = checkOutTimes;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * Stored as a float, so an amount such as 98765.43 becomes about 98765.4297.
     */
    public void setCostMoney(float costMoney) {
        this.costMoney = costMoney;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInnId(Integer innId) {
        this.innId = innId;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    public void setLastCheckIn(String lastCheckIn) {
        this.lastCheckIn = lastCheckIn;
    }

    public void setLastCheckOut(String lastCheckOut) {
        this.lastCheckOut = lastCheckOut;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setRoomNos(String roomNos) {
        this.roomNos = roomNos;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedUser(String updatedUser) {
        this.updatedUser = updatedUser;
    }
}
