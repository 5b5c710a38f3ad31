/*
 * Carries a customer count with a status code and a message; customerSize reads 0 until it is set.
 */
package com.quavoto.tomasky.entity;

import java.io.Serializable;

/*客户资料数量
* */

public class CusInfoSizeEntity implements Serializable {

    private String message;
    private int status;
    private int customerSize;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public int getCustomerSize() {
        return customerSize;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCustomerSize(int customerSize) {
        this.customerSize = customerSize;
    }

}
