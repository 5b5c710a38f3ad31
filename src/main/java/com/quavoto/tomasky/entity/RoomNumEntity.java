/*
 * Maps one reply into a status and a list of ListBean entries, one per OTA room type of the
 * account. Each entry carries its room-type ids and names, its channel codes, and a roomDetail
 * list with one RoomDetailBean per date. RoomNumEntity itself is not Serializable, so the whole
 * reply cannot go into a Bundle. Only its ListBean entries can, and that works because
 * RoomDetailBean is Serializable too.
 */
package com.quavoto.tomasky.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GET_OTA_ROOM_TYPE: the OTA room types of one channel account, each with its count,
 * open/closed state and price per date.
 */
public class RoomNumEntity {

    /**
     * This is an int, so it reads 0 when the reply has no status field.
     */
    private int status;
    /**
     * This is null when the reply omits list, so it must be checked before looping. An empty list
     * means the account has no OTA room types.
     */
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One OTA room type (bound to an inn room type) with its channel codes. Travels in intent
     * extras; openRoomFlag, editNum and editPrice hold what a batch screen has chosen for it.
     */
    public static class ListBean implements Serializable {

        /**
         * This is the int id of the OTA room type. RoomDetailBean has an int field of the same
         * name for each of its dates.
         */
        private int otaRoomTypeId;
        /**
         * This is the id of the inn room type that the OTA type is bound to. As an int it reads 0
         * when missing.
         */
        private int roomTypeId;
        private String roomTypeName;
        /**
         * This is an int count that reads 0 when the reply leaves it out.
         */
        private int bindingRoomNumber;
        private String ratePlanCode;
        private String ratePlanConfig;
        /**
         * This is a String, not a number. Any arithmetic needs a parse first, and Float.parseFloat
         * throws NumberFormatException on blank or non-numeric text.
         */
        private String commissionPercent;
        /**
         * The qunar-prefixed fields are kept as the reply's strings and stay null when the reply
         * omits them, as they may for an account on another channel.
         */
        private String qunarRoomTypeId;
        private String qunarRoomTypeName;
        private String qunarHotelId;
        private String qunarRatePlanCode;
        /**
         * The product code and name are also plain strings and are null when absent.
         */
        private String channelProductionCode;
        private String channelProductionName;
        /**
         * The ctrip-prefixed fields follow the same rule as the qunar-prefixed ones: they are text
         * as received and null when missing.
         */
        private String ctripHotelId;
        private String ctripRoomtypeId;
        private String ctripRoomtypeName;
        private String ctripRatePlanCode;
        /**
         * This holds one entry per date of the OTA type. It is null if the reply has no
         * roomDetail, and the getter returns this same list, so edits through it change the bean.
         */
        private List<RoomDetailBean> roomDetail;
        /**
         * These three are ints that read 0 until a batch screen sets them. A 0 therefore means
         * either unset or a chosen 0, and they travel with the bean in intent extras.
         */
        private int openRoomFlag;
        private int editNum;
        private int editPrice;

        public int getOtaRoomTypeId() {
            return otaRoomTypeId;
        }

        public void setOtaRoomTypeId(int otaRoomTypeId) {
            this.otaRoomTypeId = otaRoomTypeId;
        }

        public int getRoomTypeId() {
            return roomTypeId;
        }

        public void setRoomTypeId(int roomTypeId) {
            this.roomTypeId = roomTypeId;
        }

        public String getRoomTypeName() {
            return roomTypeName;
        }

        public void setRoomTypeName(String roomTypeName) {
            this.roomTypeName = roomTypeName;
        }

        public int getBindingRoomNumber() {
            return bindingRoomNumber;
        }

        public void setBindingRoomNumber(int bindingRoomNumber) {
            this.bindingRoomNumber = bindingRoomNumber;
        }

        public String getRatePlanCode() {
            return ratePlanCode;
        }

        public void setRatePlanCode(String ratePlanCode) {
            this.ratePlanCode = ratePlanCode;
        }

        public String getRatePlanConfig() {
            return ratePlanConfig;
        }

        public void setRatePlanConfig(String ratePlanConfig) {
            this.ratePlanConfig = ratePlanConfig;
        }

        public String getCommissionPercent() {
            return commissionPercent;
        }

        public void setCommissionPercent(String commissionPercent) {
            this.commissionPercent = commissionPercent;
        }

        public String getQunarRoomTypeId() {
            return qunarRoomTypeId;
        }

        public void setQunarRoomTypeId(String qunarRoomTypeId) {
            this.qunarRoomTypeId = qunarRoomTypeId;
        }

        public String getQunarRoomTypeName() {
            return qunarRoomTypeName;
        }

        public void setQunarRoomTypeName(String qunarRoomTypeName) {
            this.qunarRoomTypeName = qunarRoomTypeName;
        }

        public String getQunarHotelId() {
            return qunarHotelId;
        }

        public void setQunarHotelId(String qunarHotelId) {
            this.qunarHotelId = qunarHotelId;
        }

        public String getQunarRatePlanCode() {
            return qunarRatePlanCode;
        }

        public void setQunarRatePlanCode(String qunarRatePlanCode) {
            this.qunarRatePlanCode = qunarRatePlanCode;
        }

        public String getChannelProductionCode() {
            return channelProductionCode;
        }

        public void setChannelProductionCode(String channelProductionCode) {
            this.channelProductionCode = channelProductionCode;
        }

        public String getChannelProductionName() {
            return channelProductionName;
        }

        public void setChannelProductionName(String channelProductionName) {
            this.channelProductionName = channelProductionName;
        }

        public String getCtripHotelId() {
            return ctripHotelId;
        }

        public void setCtripHotelId(String ctripHotelId) {
            this.ctripHotelId = ctripHotelId;
        }

        public String getCtripRoomtypeId() {
            return ctripRoomtypeId;
        }

        public void setCtripRoomtypeId(String ctripRoomtypeId) {
            this.ctripRoomtypeId = ctripRoomtypeId;
        }

        public String getCtripRoomtypeName() {
            return ctripRoomtypeName;
        }

        public void setCtripRoomtypeName(String ctripRoomtypeName) {
            this.ctripRoomtypeName = ctripRoomtypeName;
        }

        public String getCtripRatePlanCode() {
            return ctripRatePlanCode;
        }

        public void setCtripRatePlanCode(String ctripRatePlanCode) {
            this.ctripRatePlanCode = ctripRatePlanCode;
        }

        public List<RoomDetailBean> getRoomDetail() {
            return roomDetail;
        }

        public void setRoomDetail(List<RoomDetailBean> roomDetail) {
            this.roomDetail = roomDetail;
        }

        public int getOpenRoomFlag() {
            return openRoomFlag;
        }

        public void setOpenRoomFlag(int openRoomFlag) {
            this.openRoomFlag = openRoomFlag;
        }

        public int getEditNum() {
            return editNum;
        }

        public void setEditNum(int editNum) {
            this.editNum = editNum;
        }

        public int getEditPrice() {
            return editPrice;
        }

        public void setEditPrice(int editPrice) {
            this.editPrice = editPrice;
        }

        /** One date of the OTA room type: rooms free in the inn, rooms offered, price and sale state. */
        public static class RoomDetailBean implements Serializable {

            /**
             * This int repeats the id of its owning OTA room type for each date.
             */
            private int otaRoomTypeId;
            /**
             * This date is kept as the reply's text; nothing here parses it or checks its format.
             */
            private String roomDate;
            /**
             * roomNum and otaRoomNum are separate counts for the same date, so they can differ.
             * Both read 0 when missing.
             */
            private int roomNum;
            private int otaRoomNum;
            /**
             * This is an int, so only whole-number prices fit here.
             */
            private int roomPrice;
            /**
             * The sale state is a String as received; nothing here fixes its values.
             */
            private String status;

            public int getOtaRoomTypeId() {
                return otaRoomTypeId;
            }

            public void setOtaRoomTypeId(int otaRoomTypeId) {
                this.otaRoomTypeId = otaRoomTypeId;
            }

            public String getRoomDate() {
                return roomDate;
            }

            public void setRoomDate(String roomDate) {
                this.roomDate = roomDate;
            }

            public int getRoomNum() {
                return roomNum;
            }

            public void setRoomNum(int roomNum) {
                this.roomNum = roomNum;
            }

            public int getOtaRoomNum() {
                return otaRoomNum;
            }

            public void setOtaRoomNum(int otaRoomNum) {
                this.otaRoomNum = otaRoomNum;
            }

            public int getRoomPrice() {
                return roomPrice;
            }

            public void setRoomPrice(int roomPrice) {
                this.roomPrice = roomPrice;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
