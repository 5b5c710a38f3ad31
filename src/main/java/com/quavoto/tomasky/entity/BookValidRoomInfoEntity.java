/*
 * Gson binds JSON to this structure through @SerializedName: a top-level status plus a list of
 * entries, each with its own id, name, price, serial number and list of rooms. Keys missing from
 * the JSON leave the defaults, 0 for numbers and null for objects and lists. Unlike most entities
 * here, none of these classes implements Serializable.
 */
package com.quavoto.tomasky.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookValidRoomInfoEntity {
    /**
     * Each annotation matches its field name, so renaming a Java field keeps the same JSON key as
     * long as the annotation stays.
     */
    @SerializedName("bookValidRoomInfos")
    private List<BookValidRoomInfosBean> bookValidRoomInfos;

    @SerializedName("status")
    private int status;

    public List<BookValidRoomInfosBean> getBookValidRoomInfos() {
        return bookValidRoomInfos;
    }

    public int getStatus() {
        return status;
    }

    public void setBookValidRoomInfos(List<BookValidRoomInfosBean> bookValidRoomInfos) {
        this.bookValidRoomInfos = bookValidRoomInfos;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing instance.
     */
    public static class BookValidRoomInfosBean {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        /**
         * A double here, while other money fields in this package use float.
         */
        @SerializedName("normalPrice")
        private double normalPrice;
        @SerializedName("rooms")
        private List<RoomsBean> rooms;
        @SerializedName("serialNo")
        private int serialNo;
        /**
         * As an Object, Gson fills it with whatever the JSON holds, such as a String, a Double or
         * a map, or null; cast only after checking the type.
         */
        @SerializedName("shortName")
        private Object shortName;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getNormalPrice() {
            return normalPrice;
        }

        public List<RoomsBean> getRooms() {
            return rooms;
        }

        public int getSerialNo() {
            return serialNo;
        }

        public Object getShortName() {
            return shortName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNormalPrice(double normalPrice) {
            this.normalPrice = normalPrice;
        }

        public void setRooms(List<RoomsBean> rooms) {
            this.rooms = rooms;
        }

        public void setSerialNo(int serialNo) {
            this.serialNo = serialNo;
        }

        public void setShortName(Object shortName) {
            this.shortName = shortName;
        }

        /**
         * Like its parent entry, each room keeps id and serialNo as ints that default to 0, and
         * name as a String that defaults to null.
         */
        public static class RoomsBean {
            @SerializedName("id")
            private int id;
            /**
             * Object-typed, like status below, so its runtime type follows the JSON value and
             * callers must check before use.
             */
            @SerializedName("isDirty")
            private Object isDirty;
            @SerializedName("name")
            private String name;
            @SerializedName("serialNo")
            private int serialNo;
            @SerializedName("status")
            private Object status;

            public int getId() {
                return id;
            }

            public Object getIsDirty() {
                return isDirty;
            }

            public String getName() {
                return name;
            }

            public int getSerialNo() {
                return serialNo;
            }

            public Object getStatus() {
                return status;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsDirty(Object isDirty) {
                this.isDirty = isDirty;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSerialNo(int serialNo) {
                this.serialNo = serialNo;
            }

            public void setStatus(Object status) {
                this.status = status;
            }
        }
    }
}
