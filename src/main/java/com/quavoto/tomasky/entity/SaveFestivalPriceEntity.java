package com.quavoto.tomasky.entity;

import java.util.List;

/**
 * Nested data tree of special prices: a list of per-account records, each holding a list of
 * room-type entries, each of which holds a list of dated special prices. Every level is a static
 * nested class with plain getters and setters, so a mapper can build or read the whole tree from
 * field or accessor names. No level validates, copies or defaults its lists, and an unset list
 * stays null. accountId sits both on each record and on each of its entries, and nothing here
 * keeps the two in step.
 */
public class SaveFestivalPriceEntity {

    /**
     * Field and accessors share one name, so field-based and accessor-based mappers both use the
     * key priceRecordPageVos.
     */
    private List<PriceRecordPageVoBean> priceRecordPageVos;

    public List<PriceRecordPageVoBean> getPriceRecordPageVos() {
        return priceRecordPageVos;
    }

    /**
     * The parameter name has no effect on mapping, because accessor-based mappers key only on the
     * method name.
     */
    public void setPriceRecordPageVos(List<PriceRecordPageVoBean> priceRecordPageVoList) {
        this.priceRecordPageVos = priceRecordPageVoList;
    }

    /**
     * One record per account, whose room-type entries are held in jsonData in the order given.
     */
    public static class PriceRecordPageVoBean {

        private int accountId;
        /**
         * Despite its name this is a typed list of entries, not raw JSON text.
         */
        private List<JsonDataBean> jsonData;

        public int getAccountId() {
            return accountId;
        }

        public List<JsonDataBean> getJsonData() {
            return jsonData;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public void setJsonData(List<JsonDataBean> jsonData) {
            this.jsonData = jsonData;
        }

        /**
         * Links one room type to its rate plan code, a channel production code and the hotel, rate
         * plan and room type ids kept under the ctrip- and qunar-prefixed fields, plus the special
         * prices attached to it.
         */
        public static class JsonDataBean {

            private int accountId;
            private String channelProductionCode;
            private String ctripHotelId;
            private String ctripRatePlanCode;
            /**
             * ctripRoomtypeId has a lowercase t, unlike qunarRoomTypeId; mappers match the exact
             * spelling, so incoming keys must use these names as they stand.
             */
            private String ctripRoomtypeId;
            private String qunarHotelId;
            private String qunarRatePlanCode;
            private String qunarRoomTypeId;
            private String ratePlanCode;
            /**
             * roomTypeId is an int, while the prefixed room type ids are strings, so an absent
             * value reads as 0 here but as null there.
             */
            private int roomTypeId;
            private String roomTypeName;
            private List<SpecialPricesBean> specialPrices;

            public int getAccountId() {
                return accountId;
            }

            public String getChannelProductionCode() {
                return channelProductionCode;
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
             * One special price entry, with otherSellingPrice and both dates held as unparsed
             * strings, so nothing here checks their format or that the begin date comes before the
             * end date.
             */
            public static class SpecialPricesBean {

                /**
                 * Reads as 0 when absent.
                 */
                private int otaRoomTypeId;
                private String otherSellingPrice;
                private String specialBeginDate;
                private String specialEndDate;
                /**
                 * A list of boxed Integers, so it may hold null elements, and no range is enforced
                 * on its values.
                 */
                private List<Integer> weeks;

                public int getOtaRoomTypeId() {
                    return otaRoomTypeId;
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

                public void setOtherSellingPrice(String otherSellingPrice) {
                    this.otherSellingPrice = otherSellingPrice;
                }

                public void setSpecialBeginDate(String specialBeginDate) {
                    this.specialBeginDate = specialBeginDate;
                }

                public void setSpecialEndDate(String specialEndDate) {
                    this.specialEndDate = specialEndDate;
                }

                public void setWeeks(List<Integer> weeks) {
                    this.weeks = weeks;
                }

            }

        }

    }

}
