package com.quavoto.tomasky.utils;

import java.io.Serializable;

/**
 * Runs of days merged into one model: a room's saleable count from the start date to the end date
 * ("yyyy-MM-dd", both included).
 */
public class MergeUtil {

    public static class CombineModel implements Serializable {

        private String startDate;
        private String endDate;
        private String combinePrice;

        public String getCombinePrice() {
            return combinePrice;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setCombinePrice(String combinePrice) {
            this.combinePrice = combinePrice;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }
}
