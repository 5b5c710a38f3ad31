/*
 * Describes a rate plan's configuration as a tree of three mutable holders: the outer bean keeps
 * counts and type codes, CancelPolicyBean hangs off it and PolicyInfoBean hangs off that. Reaching
 * timeBefore takes getCancelPolicy().getPolicyInfo().getTimeBefore(), and either link can be null,
 * so each step needs a null check.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class RatePlanConfigBean implements Serializable {

    private int breakfastCount;
    /**
     * Null until set, while the int fields beside it start at 0.
     */
    private CancelPolicyBean cancelPolicy;
    private int guaranteeType;
    private int payType;

    public int getBreakfastCount() {
        return breakfastCount;
    }

    public CancelPolicyBean getCancelPolicy() {
        return cancelPolicy;
    }

    public int getGuaranteeType() {
        return guaranteeType;
    }

    public int getPayType() {
        return payType;
    }

    public void setBreakfastCount(int breakfastCount) {
        this.breakfastCount = breakfastCount;
    }

    public void setCancelPolicy(CancelPolicyBean cancelPolicy) {
        this.cancelPolicy = cancelPolicy;
    }

    public void setGuaranteeType(int guaranteeType) {
        this.guaranteeType = guaranteeType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * Static nested, so it can be built without an outer instance. It implements Serializable
     * itself because serializing the outer bean also writes this object.
     */
    public static class CancelPolicyBean implements Serializable {

        private int cancelPolicyType;
        private PolicyInfoBean policyInfo;

        public int getCancelPolicyType() {
            return cancelPolicyType;
        }

        public PolicyInfoBean getPolicyInfo() {
            return policyInfo;
        }

        public void setCancelPolicyType(int cancelPolicyType) {
            this.cancelPolicyType = cancelPolicyType;
        }

        public void setPolicyInfo(PolicyInfoBean policyInfo) {
            this.policyInfo = policyInfo;
        }

        /**
         * Follows the same rule as its enclosing class: static, serializable on its own, with
         * timeBefore starting at 0.
         */
        public static class PolicyInfoBean implements Serializable {

            private int timeBefore;

            public int getTimeBefore() {
                return timeBefore;
            }

            public void setTimeBefore(int timeBefore) {
                this.timeBefore = timeBefore;
            }
        }
    }
}
