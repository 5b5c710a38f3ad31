package com.quavoto.tomasky.entity;

import java.util.List;

/**
 * Holds an int status and a list of room types, each carrying its id, name, price, serial number,
 * short name and a list of rooms. It has the same shape as RoomTypesInfoEntity, RoomTypesEntity
 * and RoomTypeEntity, but id, serialNo and normalPrice are ints here, and shortName, isDirty and
 * status are typed Object. An int field reads as 0 when its value is absent, and an Object field
 * holds whatever the mapper produces for it, including null. Lists are kept as given and stay null
 * when unset.
 */
public class ValidRoomEntity {

    /**
     * Reads as 0 when never set.
     */
    private int status;
    private List<BookValidRoomInfosBean> bookValidRoomInfos;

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

    public static class BookValidRoomInfosBean {

        private int id;
        private String name;
        /**
         * An int, whereas RoomTypesEntity keeps normalPrice as a String, so a fractional price
         * cannot be stored in this field.
         */
        private int normalPrice;
        private int serialNo;
        /**
         * Typed Object, so callers must check its runtime type before treating it as text.
         */
        private Object shortName;
        private List<RoomsBean> rooms;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNormalPrice() {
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

        public void setNormalPrice(int normalPrice) {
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
         * Mirrors RoomTypeEntity, except that isDirty and status are Object rather than String.
         */
        public static class RoomsBean {

            private int id;
            /**
             * Holds any value type, so a boolean, number or string all fit, and callers must check
             * the type before use.
             */
            private Object isDirty;
            private String name;
            private int serialNo;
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
