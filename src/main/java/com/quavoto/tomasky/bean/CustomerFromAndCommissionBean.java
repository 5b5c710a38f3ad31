/*
 * Holds one base-info reply's status together with its customer-source and commission beans, each
 * with a plain getter and setter. Any field the reply omits reads null, or 0 for status.
 */
package com.quavoto.tomasky.bean;

/**
 * The inn's default customer channel and commission as base info gives them (codes cf,cn).
 */
public class CustomerFromAndCommissionBean {

    private int status;
    private CustomerFromBean customerFrom;
    /**
     * This is set independently of customerFrom, so either one can be null while the other is
     * present.
     */
    private CommissionBean commission;

    public CommissionBean getCommission() {
        return commission;
    }

    public CustomerFromBean getCustomerFrom() {
        return customerFrom;
    }

    public int getStatus() {
        return status;
    }

    public void setCommission(CommissionBean commission) {
        this.commission = commission;
    }

    public void setCustomerFrom(CustomerFromBean customerFrom) {
        this.customerFrom = customerFrom;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
