/*
 * Nests a status code over a result object whose AC list holds ACBean entries. Each entry has an
 * id, a serial number, a name, an item type, an edit flag and creator and updater fields. Reading
 * goes getResult, then getAC, then each entry's getters, and any level can be null if it was never
 * set.
 */
package com.quavoto.tomasky.entity;

import java.io.Serializable;
import java.util.List;

/*账本项目账本
* */

public class AccountItemEntity implements Serializable {

    private int status;

    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static, so it can be created without an outer AccountItemEntity. It is Serializable because
     * the outer entity's serialization writes it along with the rest.
     */
    public static class ResultBean implements Serializable {

        /**
         * The stored list is handed out and replaced by reference, not copied.
         */
        private List<ACBean> AC;

        public List<ACBean> getAC() {
            return AC;
        }

        public void setAC(List<ACBean> AC) {
            this.AC = AC;
        }

        /**
         * Each nested class implements Serializable, so the whole tree can be written with Java
         * serialization.
         */
        public static class ACBean implements Serializable {

            private int serialNo;
            /**
             * Kept as an int rather than a boolean, so any meaning of values other than 0 and 1
             * rests with the callers.
             */
            private int canModify;
            private String updatedUser;
            private String name;
            private String createdUser;
            /**
             * Typed Object, unlike createdAt, so callers must check the runtime type before
             * casting; the default is null.
             */
            private Object updatedAt;
            private String itemType;
            private int id;
            /**
             * A long, so it defaults to 0 when unset, not null.
             */
            private long createdAt;

            public int getSerialNo() {
                return serialNo;
            }

            public int getCanModify() {
                return canModify;
            }

            public String getUpdatedUser() {
                return updatedUser;
            }

            public String getName() {
                return name;
            }

            public String getCreatedUser() {
                return createdUser;
            }

            public Object getUpdatedAt() {
                return updatedAt;
            }

            public String getItemType() {
                return itemType;
            }

            public int getId() {
                return id;
            }

            public long getCreatedAt() {
                return createdAt;
            }

            public void setSerialNo(int serialNo) {
                this.serialNo = serialNo;
            }

            public void setCanModify(int canModify) {
                this.canModify = canModify;
            }

            public void setUpdatedUser(String updatedUser) {
                this.updatedUser = updatedUser;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCreatedUser(String createdUser) {
                this.createdUser = createdUser;
            }

            public void setUpdatedAt(Object updatedAt) {
                this.updatedAt = updatedAt;
            }

            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setCreatedAt(long createdAt) {
                this.createdAt = createdAt;
            }
        }

    }

}
