/*
 * Holds a status code and one page of results as four levels of plain mutable beans: the top
 * object points to a PageBean, whose result list holds ResultBean entries, each carrying its own
 * list of BopsBean records. Nothing is computed here: every getter returns its stored field and
 * every setter replaces it with no checks, so all values come from whoever fills the tree. Every
 * level implements Serializable, so a filled tree can be written out with Java serialization.
 */
package com.quavoto.tomasky.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object walks page, then result, then bops in turn, and succeeds only
 * if each List handed to a setter is itself serializable, as ArrayList is.
 */
public class OrderInfoEntity implements Serializable {

    /**
     * Null until setPage is called, so reading getPage().getResult() needs a null check at each
     * step.
     */
    private PageBean page;
    private int status;

    public PageBean getPage() {
        return page;
    }

    public int getStatus() {
        return status;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Declared static, so a PageBean can be created on its own with new OrderInfoEntity.PageBean()
     * and needs no enclosing OrderInfoEntity instance.
     */
    public static class PageBean implements Serializable {

        /**
         * The paging counters are stored exactly as set and never cross-checked: with totalCount
         * 45 and pageSize 20 one would expect totalPages 3, yet setting totalPages to 2 is
         * accepted unchanged, and hasNext need not agree with pageNo either.
         */
        private int first;
        private boolean hasNext;
        private boolean hasPre;
        private int nextPage;
        /**
         * order and orderBy are typed Object, so whatever is stored keeps its runtime type and a
         * caller must test it with instanceof before casting.
         */
        private Object order;
        private Object orderBy;
        private int pageNo;
        private int pageSize;
        private int prePage;
        private int totalCount;
        private int totalPages;
        private boolean autoCount;
        private boolean orderBySetted;

        private List<ResultBean> result;

        /**
         * Because these boolean getters use the is prefix, JavaBeans introspection names the
         * properties autoCount, orderBySetted, hasNext and hasPre.
         */
        public boolean isAutoCount() {
            return autoCount;
        }

        public boolean isOrderBySetted() {
            return orderBySetted;
        }

        public int getFirst() {
            return first;
        }

        public int getNextPage() {
            return nextPage;
        }

        public Object getOrder() {
            return order;
        }

        public Object getOrderBy() {
            return orderBy;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPrePage() {
            return prePage;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this page.
         */
        public List<ResultBean> getResult() {
            return result;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public boolean isHasPre() {
            return hasPre;
        }

        public void setAutoCount(boolean autoCount) {
            this.autoCount = autoCount;
        }

        public void setFirst(int first) {
            this.first = first;
        }

        public void setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
        }

        public void setHasPre(boolean hasPre) {
            this.hasPre = hasPre;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setOrder(Object order) {
            this.order = order;
        }

        public void setOrderBy(Object orderBy) {
            this.orderBy = orderBy;
        }

        public void setOrderBySetted(boolean orderBySetted) {
            this.orderBySetted = orderBySetted;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        /**
         * Static nested inside PageBean; its uniqueCode is a separate field from the uniqueCode of
         * each BopsBean it holds, so the two may carry different values.
         */
        public static class ResultBean implements Serializable {

            /**
             * Null until setBops is called, so a ResultBean with no records may hold either null
             * or an empty list, and readers have to handle both.
             */
            private List<BopsBean> bops;
            private String consumer;
            private String roomNos;
            private String uniqueCode;

            public List<BopsBean> getBops() {
                return bops;
            }

            public String getConsumer() {
                return consumer;
            }

            public String getRoomNos() {
                return roomNos;
            }

            public String getUniqueCode() {
                return uniqueCode;
            }

            public void setBops(List<BopsBean> bops) {
                this.bops = bops;
            }

            public void setConsumer(String consumer) {
                this.consumer = consumer;
            }

            public void setRoomNos(String roomNos) {
                this.roomNos = roomNos;
            }

            public void setUniqueCode(String uniqueCode) {
                this.uniqueCode = uniqueCode;
            }

            /**
             * Uses the same field names as PaymentInfoEntity.PageBean.ResultBean, but
             * accountBookId, financeRecordId and status are typed Object here instead of int, so
             * here an unset value reads null while there it reads 0.
             */
            public static class BopsBean implements Serializable {

                private Object accountBookId;
                /**
                 * A float keeps about seven significant decimal digits and stores a value such as
                 * 0.1 only approximately, so a total built from many fees can differ in its last
                 * digits.
                 */
                private float fee;
                private Object financeRecordId;
                private String item;
                private String note;
                private int payChannelId;
                private String payChannelName;
                /**
                 * Kept as a String with no parsing or format check, so any conversion is left to
                 * the caller.
                 */
                private String recordAt;
                private String recordUser;
                private Object status;
                private String type;
                private String uniqueCode;

                public Object getAccountBookId() {
                    return accountBookId;
                }

                public float getFee() {
                    return fee;
                }

                public Object getFinanceRecordId() {
                    return financeRecordId;
                }

                public String getItem() {
                    return item;
                }

                public String getNote() {
                    return note;
                }

                public int getPayChannelId() {
                    return payChannelId;
                }

                public String getPayChannelName() {
                    return payChannelName;
                }

                public String getRecordAt() {
                    return recordAt;
                }

                public String getRecordUser() {
                    return recordUser;
                }

                public Object getStatus() {
                    return status;
                }

                public String getType() {
                    return type;
                }

                public String getUniqueCode() {
                    return uniqueCode;
                }

                public void setAccountBookId(Object accountBookId) {
                    this.accountBookId = accountBookId;
                }

                public void setFee(float fee) {
                    this.fee = fee;
                }

                public void setFinanceRecordId(Object financeRecordId) {
                    this.financeRecordId = financeRecordId;
                }

                public void setItem(String item) {
                    this.item = item;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                public void setPayChannelId(int payChannelId) {
                    this.payChannelId = payChannelId;
                }

                public void setPayChannelName(String payChannelName) {
                    this.payChannelName = payChannelName;
                }

                public void setRecordAt(String recordAt) {
                    this.recordAt = recordAt;
                }

                public void setRecordUser(String recordUser) {
                    this.recordUser = recordUser;
                }

                public void setStatus(Object status) {
                    this.status = status;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setUniqueCode(String uniqueCode) {
                    this.uniqueCode = uniqueCode;
                }
            }
        }
    }
}
