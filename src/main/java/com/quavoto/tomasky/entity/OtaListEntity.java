/*
 * Holds a status code, two strings and a list of OtaListBean entries, each with ids, display
 * strings and a nested list of AccountStrategyMapBean pairs. The @SerializedName annotations come
 * from Gson and fix the JSON key each field is read from and written to, regardless of any naming
 * policy set on the Gson instance. Only the two nested types implement Serializable; the outer
 * class does not.
 */
package com.quavoto.tomasky.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, so Java serialization of a whole OtaListEntity throws
 * NotSerializableException, while a single OtaListBean taken from getOtaList can be serialized on
 * its own if its accountStrategyMap list is serializable.
 */
public class OtaListEntity {

    /**
     * Every field carries a @SerializedName annotation whose a value repeats the field name. Renaming a field
     * without updating that string makes the two differ.
     */
    @SerializedName("v")
    private String v;
    @SerializedName("type")
    private String type;
    @SerializedName("otaList")
    private List<OtaListBean> otaList;
    @SerializedName("status")
    private int status;

    public String getV() {
        return v;
    }

    public String getType() {
        return type;
    }

    public List<OtaListBean> getOtaList() {
        return otaList;
    }

    public int getStatus() {
        return status;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOtaList(List<OtaListBean> otaList) {
        this.otaList = otaList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class OtaListBean implements Serializable {

        @SerializedName("otaId")
        private int otaId;
        @SerializedName("name")
        private String name;
        @SerializedName("logoPath")
        private String logoPath;
        /**
         * A boxed Integer, unlike the int accountId in AccountStrategyMapBean: when the JSON value
         * is null or the key is absent it stays null, and unboxing it into an int throws
         * NullPointerException.
         */
        @SerializedName("accountId")
        private Integer accountId;
        @SerializedName("status")
        private int status;
        /**
         * Typed Object, so Gson picks the Java type from the JSON value: with default settings a
         * string stays a String, a number such as 3 becomes the Double 3.0, and a JSON object
         * becomes a Map.
         */
        @SerializedName("otaHttpUrl")
        private Object otaHttpUrl;
        @SerializedName("otaGroup")
        private int otaGroup;

        @SerializedName("accountStrategyMap")
        private List<AccountStrategyMapBean> accountStrategyMap;

        public int getOtaId() {
            return otaId;
        }

        public String getName() {
            return name;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public Integer getAccountId() {
            return accountId;
        }

        public int getStatus() {
            return status;
        }

        public Object getOtaHttpUrl() {
            return otaHttpUrl;
        }

        public int getOtaGroup() {
            return otaGroup;
        }

        public List<AccountStrategyMapBean> getAccountStrategyMap() {
            return accountStrategyMap;
        }

        public void setOtaId(int otaId) {
            this.otaId = otaId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }

        public void setAccountId(Integer accountId) {
            this.accountId = accountId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setOtaHttpUrl(Object otaHttpUrl) {
            this.otaHttpUrl = otaHttpUrl;
        }

        public void setOtaGroup(int otaGroup) {
            this.otaGroup = otaGroup;
        }

        public void setAccountStrategyMap(List<AccountStrategyMapBean> accountStrategyMap) {
            this.accountStrategyMap = accountStrategyMap;
        }

        public static class AccountStrategyMapBean implements Serializable {

            /**
             * A primitive int, so a JSON null or a missing key leaves it at 0 rather than null.
             */
            @SerializedName("accountId")
            private int accountId;
            /**
             * Object-typed like otaHttpUrl, so the caller has to check the runtime type Gson
             * produced before casting.
             */
            @SerializedName("strategyType")
            private Object strategyType;

            public int getAccountId() {
                return accountId;
            }

            public Object getStrategyType() {
                return strategyType;
            }

            public void setAccountId(int accountId) {
                this.accountId = accountId;
            }

            public void setStrategyType(Object strategyType) {
                this.strategyType = strategyType;
            }
        }
    }
}
