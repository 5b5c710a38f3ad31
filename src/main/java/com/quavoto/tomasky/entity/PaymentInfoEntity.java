/*
 * Holds a status code and one page of results: paging counters, two Object ordering slots and a
 * flat list of ResultBean records. The shape matches OrderInfoEntity with the middle level
 * removed, each record here lining up with a BopsBean there, and no type in this file implements
 * Serializable. Getters return the stored fields and setters replace them without checks.
 */
package com.quavoto.tomasky.entity;

import java.util.List;

public class PaymentInfoEntity {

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
     * Static nested, so it can be built with new PaymentInfoEntity.PageBean() without an outer
     * instance; it is a different type from OrderInfoEntity.PageBean even though the paging fields
     * match, so one cannot be assigned to the other.
     */
    public static class PageBean {

        private boolean autoCount;
        /**
         * Counters are stored as given and never cross-checked: with pageNo 3 and totalPages 3,
         * hasNext still holds whatever was last set, even true.
         */
        private int first;
        private boolean hasNext;
        private boolean hasPre;
        private int nextPage;
        /**
         * Object-typed; a caller must test the runtime type with instanceof before casting.
         */
        private Object order;
        private Object orderBy;
        private boolean orderBySetted;
        private int pageNo;
        private int pageSize;
        private int prePage;
        private int totalCount;
        private int totalPages;

        private List<ResultBean> result;

        /**
         * The boolean getters use the is prefix, so JavaBeans introspection reports properties
         * named autoCount, hasNext, hasPre and orderBySetted.
         */
        public boolean isAutoCount() {
            return autoCount;
        }

        public int getFirst() {
            return first;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public boolean isHasPre() {
            return hasPre;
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

        public boolean isOrderBySetted() {
            return orderBySetted;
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

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPages() {
            return totalPages;
        }

        /**
         * Returns the stored list, not a copy; changes made through it are seen by every holder of
         * this page.
         */
        public List<ResultBean> getResult() {
            return result;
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

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            /**
             * accountBookId, financeRecordId and status are primitive ints, so an unset value
             * reads 0, whereas the same fields in OrderInfoEntity's BopsBean are Object and read
             * null; code moving records between the two has to turn null into 0 itself.
             */
            private int accountBookId;
            /**
             * fee is a float: 0.1f is stored as the nearest binary value, so adding 0.1f ten times
             * need not give exactly 1.0f; the setter keeps whatever float it is given.
             */
            private float fee;
            private int financeRecordId;
            private String item;
            private String note;
            private int payChannelId;
            private String payChannelName;
            private String recordAt;
            private String recordUser;
            private int status;
            private String type;
            /**
             * A plain String with no uniqueness check here; two records may hold the same value.
             */
            private String uniqueCode;

            public int getAccountBookId() {
                return accountBookId;
            }

            public float getFee() {
                return fee;
            }

            public int getFinanceRecordId() {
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

            public int getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }

            public String getUniqueCode() {
                return uniqueCode;
            }

            public void setAccountBookId(int accountBookId) {
                this.accountBookId = accountBookId;
            }

            public void setFee(float fee) {
                this.fee = fee;
            }

            public void setFinanceRecordId(int financeRecordId) {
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

            public void setStatus(int status) {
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
