/*
 * Carries one room type's price change: account and room type identity, a commission percent, rate
 * plan and channel codes, and a list of SpecialPricesBean entries that each give prices for a date
 * span and a list of weekdays. Both classes only store values, and Gson maps each JSON key to a
 * field through its annotation.
 */
package com.quavoto.tomasky.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Room price change for one room type. It carries the generic rate plan code plus separate hotel,
 * room type and rate plan codes for two outside channels. Every field is annotated with @SerializedName using
 * a string equal to the field's own name, so a rename should change both to keep them matching.
 */
public class ChangeRoomPriceBean implements Serializable {

    /**
     * accountId and roomTypeId are primitive ints, so a JSON object without these keys leaves them
     * at 0 rather than null.
     */
    @SerializedName("accountId")
    private int accountId;
    @SerializedName("channelProductionCode")
    private String channelProductionCode;
    /**
     * The commission is kept as text and never parsed here; code that calculates with it must
     * convert it and handle a value that is not a number.
     */
    @SerializedName("commissionPercent")
    private String commissionPercent;
    @SerializedName("ctripHotelId")
    private String ctripHotelId;
    @SerializedName("ctripRatePlanCode")
    private String ctripRatePlanCode;
    /**
     * This key is spelt ctripRoomtypeId with a lower-case t, unlike qunarRoomTypeId. Gson matches
     * keys by exact case, so JSON that sends ctripRoomTypeId would leave this field null.
     */
    @SerializedName("ctripRoomtypeId")
    private String ctripRoomtypeId;
    @SerializedName("qunarHotelId")
    private String qunarHotelId;
    @SerializedName("qunarRatePlanCode")
    private String qunarRatePlanCode;
    @SerializedName("qunarRoomTypeId")
    private String qunarRoomTypeId;
    @SerializedName("ratePlanCode")
    private String ratePlanCode;
    @SerializedName("roomTypeId")
    private int roomTypeId;
    @SerializedName("roomTypeName")
    private String roomTypeName;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("specialPrices")
    private List<SpecialPricesBean> specialPrices;

    public int getAccountId() {
        return accountId;
    }

    public String getChannelProductionCode() {
        return channelProductionCode;
    }

    public String getCommissionPercent() {
        return commissionPercent;
    }

    public String getCtripHotelId() {
        return ctripHotelId;
    }

    public String getCtripRatePlanCode() {
        return ctripRatePlanCode;
    }

    public String getCtripRoomtypeId() {
        return ctripRoomtypeId;
    }

    public String getQunarHotelId() {
        return qunarHotelId;
    }

    public String getQunarRatePlanCode() {
        return qunarRatePlanCode;
    }

    public String getQunarRoomTypeId() {
        return qunarRoomTypeId;
    }

    public String getRatePlanCode() {
        return ratePlanCode;
    }

    public int getRoomTypeId() {
        return roomTypeId;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public List<SpecialPricesBean> getSpecialPrices() {
        return specialPrices;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setChannelProductionCode(String channelProductionCode) {
        this.channelProductionCode = channelProductionCode;
    }

    public void setCommissionPercent(String commissionPercent) {
        this.commissionPercent = commissionPercent;
    }

    public void setCtripHotelId(String ctripHotelId) {
        this.ctripHotelId = ctripHotelId;
    }

    public void setCtripRatePlanCode(String ctripRatePlanCode) {
        this.ctripRatePlanCode = ctripRatePlanCode;
    }

    public void setCtripRoomtypeId(String ctripRoomtypeId) {
        this.ctripRoomtypeId = ctripRoomtypeId;
    }

    public void setQunarHotelId(String qunarHotelId) {
        this.qunarHotelId = qunarHotelId;
    }

    public void setQunarRatePlanCode(String qunarRatePlanCode) {
        this.qunarRatePlanCode = qunarRatePlanCode;
    }

    public void setQunarRoomTypeId(String qunarRoomTypeId) {
        this.qunarRoomTypeId = qunarRoomTypeId;
    }

    public void setRatePlanCode(String ratePlanCode) {
        this.ratePlanCode = ratePlanCode;
    }

    public void setRoomTypeId(int roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public void setSpecialPrices(List<SpecialPricesBean> specialPrices) {
        this.specialPrices = specialPrices;
    }

    /**
     * Static, so Gson can create and read an entry on its own without a ChangeRoomPriceBean
     * instance.
     */
    public static class SpecialPricesBean implements Serializable {

        /**
         * Another int that stays 0 when its key is missing.
         */
        @SerializedName("otaRoomTypeId")
        private int otaRoomTypeId;
        /**
         * Declared as Object, so Gson fills it with whatever JSON type arrives: by default a
         * Double for a number, a String for text, or null. Callers must check the type before use.
         */
        @SerializedName("otherInitialPrice")
        private Object otherInitialPrice;
        /**
         * Unlike the initial price, the selling price is always a String, so a JSON number here is
         * read as its text.
         */
        @SerializedName("otherSellingPrice")
        private String otherSellingPrice;
        /**
         * Begin and end dates are plain strings; no format or order is checked here.
         */
        @SerializedName("specialBeginDate")
        private String specialBeginDate;
        @SerializedName("specialEndDate")
        private String specialEndDate;
        /**
         * The class does not define how days are numbered in weeks.
         */
        @SerializedName("weeks")
        private List<Integer> weeks;

        public int getOtaRoomTypeId() {
            return otaRoomTypeId;
        }

        public Object getOtherInitialPrice() {
            return otherInitialPrice;
        }

        public String getOtherSellingPrice() {
            return otherSellingPrice;
        }

        public String getSpecialBeginDate() {
            return specialBeginDate;
        }

        public String getSpecialEndDate() {
            return specialEndDate;
        }

        public List<Integer> getWeeks() {
            return weeks;
        }

        public void setOtaRoomTypeId(int otaRoomTypeId) {
            this.otaRoomTypeId = otaRoomTypeId;
        }

        public void setOtherInitialPrice(Object otherInitialPrice) {
            this.otherInitialPrice = otherInitialPrice;
        }

        public void setOtherSellingPrice(String otherSellingPrice) {
            this.otherSellingPrice = otherSellingPrice;
        }

        public void setSpecialBeginDate(String specialBeginDate) {
            this.specialBeginDate = specialBeginDate;
        }

        public void setSpecialEndDate(String specialEndDate) {
            this.specialEndDate = specialEndDate;
        }

        /**
         * Stores the list reference it is given, so later changes to that list show in this entry.
         */
        public void setWeeks(List<Integer> weeks) {
            this.weeks = weeks;
        }
    }
}
