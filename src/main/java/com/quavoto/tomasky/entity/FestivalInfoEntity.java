/*
 * Holds a four-level tree of plain data: a status and type string at the top, a list of festival
 * entries, room types under each festival, channel rate records under each room type, and per-date
 * price records under each rate record. Every class only stores fields. Each setter keeps the
 * exact reference it is given and each getter returns it unchanged, so a list read back is the
 * same object that was set. To walk the tree, call getFestivalList, then getFestivalDetail, then
 * getRoomTypeDetail, then getOtaRoomTypeDetail, and test each result for null, since nothing fills
 * a list by default.
 */
package com.quavoto.tomasky.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, as do all four nested classes. Java serialization of the whole tree
 * still needs every list element, and every Object-typed field deeper down, to hold a serializable
 * value; otherwise writing it throws NotSerializableException. No serialVersionUID is declared, so
 * the runtime derives one from the class structure, and adding or removing a field makes
 * previously serialized copies unreadable.
 */
public class FestivalInfoEntity implements Serializable {

    /**
     * Reads 0 until setStatus is called, and the class gives no meaning to any value, so 0 from
     * getStatus cannot tell an unset status from a real 0.
     */
    private int status;
    /**
     * Free text, stored and returned exactly as set; no value is checked against a fixed set.
     */
    private String type;
    /**
     * Null until set. The setter keeps the caller's list rather than a copy, so later changes the
     * caller makes to that list show up here too.
     */
    private List<FestivalListBean> festivalList;

    public List<FestivalListBean> getFestivalList() {
        return festivalList;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setFestivalList(List<FestivalListBean> festivalList) {
        this.festivalList = festivalList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One festival entry: its ids, name, start date, day count and the room types under it. As a
     * static nested class it holds no link to an enclosing FestivalInfoEntity and can be built and
     * filled on its own.
     */
    public static class FestivalListBean implements Serializable {

        /**
         * Stored independently of startDate. No code here derives an end date from the two, or
         * checks that the count is positive.
         */
        private int days;
        private int festivalId;
        private String festivalName;
        /**
         * A plain int with no link to any other id in the tree; 0 when never set.
         */
        private int festivalInnId;
        /**
         * Plain text with no parsing or format check, so any ordering done on this field is
         * ordering by characters, not by calendar.
         */
        private String startDate;
        /**
         * Null until set; each element is one room type for this festival.
         */
        private List<FestivalDetailBean> festivalDetail;

        public int getDays() {
            return days;
        }

        public List<FestivalDetailBean> getFestivalDetail() {
            return festivalDetail;
        }

        public int getFestivalId() {
            return festivalId;
        }

        public String getFestivalName() {
            return festivalName;
        }

        public int getFestivalInnId() {
            return festivalInnId;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setFestivalDetail(List<FestivalDetailBean> festivalDetail) {
            this.festivalDetail = festivalDetail;
        }

        public void setFestivalId(int festivalId) {
            this.festivalId = festivalId;
        }

        public void setFestivalName(String festivalName) {
            this.festivalName = festivalName;
        }

        public void setFestivalInnId(int festivalInnId) {
            this.festivalInnId = festivalInnId;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        /**
         * One room type within a festival. The id and name sit next to the list of channel rate
         * records for that room type, and nothing checks that those records carry the same room
         * type.
         */
        public static class FestivalDetailBean implements Serializable {

            private int roomTypeId;
            private String roomTypeName;
            /**
             * Stored by reference, like every list in this tree, so editing the list after
             * setRoomTypeDetail also changes what this object holds.
             */
            private List<RoomTypeDetailBean> roomTypeDetail;


            public List<RoomTypeDetailBean> getRoomTypeDetail() {
                return roomTypeDetail;
            }

            public int getRoomTypeId() {
                return roomTypeId;
            }

            public String getRoomTypeName() {
                return roomTypeName;
            }

            public void setRoomTypeDetail(List<RoomTypeDetailBean> roomTypeDetail) {
                this.roomTypeDetail = roomTypeDetail;
            }

            public void setRoomTypeId(int roomTypeId) {
                this.roomTypeId = roomTypeId;
            }

            public void setRoomTypeName(String roomTypeName) {
                this.roomTypeName = roomTypeName;
            }

            /**
             * One channel rate-plan record for a room type. otaName, otaRoomTypeId, ratePlanConfig
             * and commissionPercent also appear on each OtaRoomTypeDetailBean in its list. The two
             * copies are stored separately, so setting one never updates the other. The paired
             * fields prefixed ctrip and qunar are separate strings, and no code here chooses
             * between them.
             */
            public static class RoomTypeDetailBean implements Serializable {

                private String otaName;
                private List<OtaRoomTypeDetailBean> otaRoomTypeDetail;
                /**
                 * Held as an int, while the neighbouring id fields here are Strings, so an id with
                 * leading zeros or letters fits those fields but not this one.
                 */
                private int otaRoomTypeId;
                private String channelProductionCode;
                private String channelRoomTypeName;
                private String ctripHotelId;
                private String qunarHotelId;
                private String ctripRatePlanCode;
                private String qunarRatePlanCode;
                private String ratePlanName;
                /**
                 * Kept as an opaque string; nothing here parses it or compares it with the
                 * same-named field on the child records.
                 */
                private String ratePlanConfig;
                /**
                 * The accessor pair spells this property ctripRoomtypeId with a lowercase t,
                 * unlike qunarRoomTypeId, so anything that binds properties by name must use this
                 * exact spelling.
                 */
                private String ctripRoomtypeId;
                private String qunarRoomTypeId;
                /**
                 * Typed Object, so it holds whatever was set, such as a number, a string or null.
                 * Readers must check its type before casting; a wrong cast throws
                 * ClassCastException.
                 */
                private Object commissionPercent;

                public String getOtaName() {
                    return otaName;
                }

                public void setOtaName(String otaName) {
                    this.otaName = otaName;
                }

                public List<OtaRoomTypeDetailBean> getOtaRoomTypeDetail() {
                    return otaRoomTypeDetail;
                }

                public String getChannelRoomTypeName() {
                    return channelRoomTypeName;
                }

                public void setChannelRoomTypeName(String channelRoomTypeName) {
                    this.channelRoomTypeName = channelRoomTypeName;
                }

                public void setOtaRoomTypeDetail(List<OtaRoomTypeDetailBean> otaRoomTypeDetail) {
                    this.otaRoomTypeDetail = otaRoomTypeDetail;
                }

                public int getOtaRoomTypeId() {
                    return otaRoomTypeId;
                }

                public String getChannelProductionCode() {
                    return channelProductionCode;
                }

                public void setChannelProductionCode(String channelProductionCode) {
                    this.channelProductionCode = channelProductionCode;
                }

                public String getCtripHotelId() {
                    return ctripHotelId;
                }

                public String getQunarHotelId() {
                    return qunarHotelId;
                }

                public String getCtripRatePlanCode() {
                    return ctripRatePlanCode;
                }

                public String getQunarRatePlanCode() {
                    return qunarRatePlanCode;
                }

                public String getRatePlanName() {
                    return ratePlanName;
                }

                public String getRatePlanConfig() {
                    return ratePlanConfig;
                }

                public String getCtripRoomtypeId() {
                    return ctripRoomtypeId;
                }

                public String getQunarRoomTypeId() {
                    return qunarRoomTypeId;
                }

                public Object getCommissionPercent() {
                    return commissionPercent;
                }

                public void setOtaRoomTypeId(int otaRoomTypeId) {
                    this.otaRoomTypeId = otaRoomTypeId;
                }

                public void setCtripHotelId(String ctripHotelId) {
                    this.ctripHotelId = ctripHotelId;
                }

                public void setQunarHotelId(String qunarHotelId) {
                    this.qunarHotelId = qunarHotelId;
                }

                public void setCtripRatePlanCode(String ctripRatePlanCode) {
                    this.ctripRatePlanCode = ctripRatePlanCode;
                }

                public void setQunarRatePlanCode(String qunarRatePlanCode) {
                    this.qunarRatePlanCode = qunarRatePlanCode;
                }

                public void setRatePlanName(String ratePlanName) {
                    this.ratePlanName = ratePlanName;
                }

                public void setRatePlanConfig(String ratePlanConfig) {
                    this.ratePlanConfig = ratePlanConfig;
                }

                public void setCtripRoomtypeId(String ctripRoomtypeId) {
                    this.ctripRoomtypeId = ctripRoomtypeId;
                }

                public void setQunarRoomTypeId(String qunarRoomTypeId) {
                    this.qunarRoomTypeId = qunarRoomTypeId;
                }

                public void setCommissionPercent(Object commissionPercent) {
                    this.commissionPercent = commissionPercent;
                }

                /**
                 * A price record at the bottom of the tree. It repeats roomTypeId and
                 * roomTypeName, which FestivalDetailBean also holds, as its own independent
                 * copies, so the two levels can disagree if they are filled from different
                 * sources.
                 */
                public static class OtaRoomTypeDetailBean implements Serializable {

                    private String otaName;
                    private int accountId;
                    private int innId;
                    private int otaId;
                    private int otaRoomTypeId;
                    private int roomTypeId;
                    private String roomTypeName;
                    private String ratePlanCode;
                    /**
                     * No values are defined for this code here; when never set it reads 0.
                     */
                    private int priceType;
                    /**
                     * Both prices are whole ints with no unit given, so a fractional amount cannot
                     * be stored. Nothing here relates sellingPrice to basePrice or keeps either
                     * one non-negative.
                     */
                    private int basePrice;
                    private int sellingPrice;
                    /**
                     * Kept as text with no format check or parsing.
                     */
                    private String date;
                    /**
                     * These three fields are typed Object and start as null. Like the parent's
                     * commissionPercent, they carry no type guarantee, so each read needs a type
                     * check before casting.
                     */
                    private Object strategyType;
                    private Object commissionPercent;
                    private Object pricePlan;
                    /**
                     * Independent of the parent record's ratePlanConfig; the two strings are set
                     * separately.
                     */
                    private String ratePlanConfig;

                    public int getAccountId() {
                        return accountId;
                    }

                    public int getBasePrice() {
                        return basePrice;
                    }

                    public Object getCommissionPercent() {
                        return commissionPercent;
                    }

                    public String getDate() {
                        return date;
                    }

                    public int getInnId() {
                        return innId;
                    }

                    public int getOtaId() {
                        return otaId;
                    }

                    public String getOtaName() {
                        return otaName;
                    }

                    public int getOtaRoomTypeId() {
                        return otaRoomTypeId;
                    }

                    public Object getPricePlan() {
                        return pricePlan;
                    }

                    public int getPriceType() {
                        return priceType;
                    }

                    public String getRatePlanCode() {
                        return ratePlanCode;
                    }

                    public String getRatePlanConfig() {
                        return ratePlanConfig;
                    }

                    public int getRoomTypeId() {
                        return roomTypeId;
                    }

                    public String getRoomTypeName() {
                        return roomTypeName;
                    }

                    public int getSellingPrice() {
                        return sellingPrice;
                    }

                    public Object getStrategyType() {
                        return strategyType;
                    }

                    public void setAccountId(int accountId) {
                        this.accountId = accountId;
                    }

                    public void setBasePrice(int basePrice) {
                        this.basePrice = basePrice;
                    }

                    public void setCommissionPercent(Object commissionPercent) {
                        this.commissionPercent = commissionPercent;
                    }

                    public void setDate(String date) {
                        this.date = date;
                    }

                    public void setInnId(int innId) {
                        this.innId = innId;
                    }

                    public void setOtaId(int otaId) {
                        this.otaId = otaId;
                    }

                    public void setOtaName(String otaName) {
                        this.otaName = otaName;
                    }

                    public void setOtaRoomTypeId(int otaRoomTypeId) {
                        this.otaRoomTypeId = otaRoomTypeId;
                    }

                    public void setPricePlan(Object pricePlan) {
                        this.pricePlan = pricePlan;
                    }

                    public void setPriceType(int priceType) {
                        this.priceType = priceType;
                    }

                    public void setRatePlanCode(String ratePlanCode) {
                        this.ratePlanCode = ratePlanCode;
                    }

                    public void setRatePlanConfig(String ratePlanConfig) {
                        this.ratePlanConfig = ratePlanConfig;
                    }

                    public void setRoomTypeId(int roomTypeId) {
                        this.roomTypeId = roomTypeId;
                    }

                    public void setRoomTypeName(String roomTypeName) {
                        this.roomTypeName = roomTypeName;
                    }

                    public void setSellingPrice(int sellingPrice) {
                        this.sellingPrice = sellingPrice;
                    }

                    public void setStrategyType(Object strategyType) {
                        this.strategyType = strategyType;
                    }
                }
            }
        }
    }
}
