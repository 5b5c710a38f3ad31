/*
 * Holds a status code and two lists of money records, account and finance. Their element types,
 * AccountBean and FinanceBean, declare the same twelve fields with the same types. The two types
 * share no supertype and have no conversion, so moving a record from one list to the other means
 * copying it field by field, and a field added to one class is not added to the other. Neither the
 * outer class nor the nested ones implement Serializable, unlike the other entity classes here, so
 * these objects cannot go through Java object serialization.
 */
package com.quavoto.tomasky.entity;

import java.util.List;

public class FinanceInfoEntity {

    /**
     * Reads 0 until set; this int is unrelated to the Object-typed status inside each record.
     */
    private int status;
    /**
     * Null until set; the setter keeps the given list itself, so changes made through getAccount
     * change this object's list.
     */
    private List<AccountBean> account;
    /**
     * Separate from account: the same record may sit in both lists, and nothing here detects or
     * merges duplicates.
     */
    private List<FinanceBean> finance;

    public List<AccountBean> getAccount() {
        return account;
    }

    public List<FinanceBean> getFinance() {
        return finance;
    }

    public int getStatus() {
        return status;
    }

    public void setAccount(List<AccountBean> account) {
        this.account = account;
    }

    public void setFinance(List<FinanceBean> finance) {
        this.finance = finance;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One record in the account list. Five fields (accountBookId, financeRecordId, status,
     * recordAt and uniqueCode) are typed Object, so they keep whatever value was set, including
     * null, and a reader must check the type before casting.
     */
    public static class AccountBean {

        private Object accountBookId;
        private Object financeRecordId;
        private Object status;
        private Object recordAt;
        /**
         * A binary float, so an amount such as 0.1 is held as the nearest float value, and a total
         * of many fees can differ from the exact decimal sum in its last digits.
         */
        private float fee;
        private Object uniqueCode;
        /**
         * An int that reads 0 when never set; nothing ties it to payChannelName, so the two can
         * disagree.
         */
        private int payChannelId;
        private String payChannelName;
        private String note;
        private String item;
        private String recordUser;
        private String type;

        public Object getAccountBookId() {
            return accountBookId;
        }

        public Object getFinanceRecordId() {
            return financeRecordId;
        }

        public Object getStatus() {
            return status;
        }

        public Object getRecordAt() {
            return recordAt;
        }

        public float getFee() {
            return fee;
        }

        public Object getUniqueCode() {
            return uniqueCode;
        }

        public int getPayChannelId() {
            return payChannelId;
        }

        public String getPayChannelName() {
            return payChannelName;
        }

        public String getNote() {
            return note;
        }

        public String getItem() {
            return item;
        }

        public String getRecordUser() {
            return recordUser;
        }

        public String getType() {
            return type;
        }

        public void setAccountBookId(Object accountBookId) {
            this.accountBookId = accountBookId;
        }

        public void setFinanceRecordId(Object financeRecordId) {
            this.financeRecordId = financeRecordId;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public void setRecordAt(Object recordAt) {
            this.recordAt = recordAt;
        }

        public void setFee(float fee) {
            this.fee = fee;
        }

        public void setUniqueCode(Object uniqueCode) {
            this.uniqueCode = uniqueCode;
        }

        public void setPayChannelId(int payChannelId) {
            this.payChannelId = payChannelId;
        }

        public void setPayChannelName(String payChannelName) {
            this.payChannelName = payChannelName;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public void setRecordUser(String recordUser) {
            this.recordUser = recordUser;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One record in the finance list. It has the same twelve fields and types as AccountBean,
     * including the float fee with the same rounding behaviour and the same five Object-typed
     * fields.
     */
    public static class FinanceBean {

        private Object accountBookId;
        private Object financeRecordId;
        private Object status;
        private Object recordAt;
        /**
         * Float, so the same rounding applies as for AccountBean's fee.
         */
        private float fee;
        private Object uniqueCode;
        private int payChannelId;
        private String payChannelName;
        private String note;
        private String item;
        private String recordUser;
        private String type;

        public Object getAccountBookId() {
            return accountBookId;
        }

        public Object getFinanceRecordId() {
            return financeRecordId;
        }

        public Object getStatus() {
            return status;
        }

        public Object getRecordAt() {
            return recordAt;
        }

        public float getFee() {
            return fee;
        }

        public Object getUniqueCode() {
            return uniqueCode;
        }

        public int getPayChannelId() {
            return payChannelId;
        }

        public String getPayChannelName() {
            return payChannelName;
        }

        public String getNote() {
            return note;
        }

        public String getItem() {
            return item;
        }

        public String getRecordUser() {
            return recordUser;
        }

        public String getType() {
            return type;
        }

        public void setAccountBookId(Object accountBookId) {
            this.accountBookId = accountBookId;
        }

        public void setFinanceRecordId(Object financeRecordId) {
            this.financeRecordId = financeRecordId;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public void setRecordAt(Object recordAt) {
            this.recordAt = recordAt;
        }

        public void setFee(float fee) {
            this.fee = fee;
        }

        public void setUniqueCode(Object uniqueCode) {
            this.uniqueCode = uniqueCode;
        }

        public void setPayChannelId(int payChannelId) {
            this.payChannelId = payChannelId;
        }

        public void setPayChannelName(String payChannelName) {
            this.payChannelName = payChannelName;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public void setRecordUser(String recordUser) {
            this.recordUser = recordUser;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
