/*
 * Carries one page of customer records with a total page count, a status code and a message text,
 * through plain accessors.
 */
package com.quavoto.tomasky.entity;

import com.quavoto.tomasky.bean.ClienteleBean;

import java.io.Serializable;
import java.util.ArrayList;

/*客户信息
* */

public class CusInfoResultEntity implements Serializable {

    private String message;
    private int status;

    /**
     * Handed out and replaced by reference, not copied; null until setCustomers is called.
     */
    private ArrayList<ClienteleBean> customers;
    /**
     * Holds only the page count, with no current-page index, so callers must track which page they
     * asked for.
     */
    private int totalPages;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<ClienteleBean> getCustomers() {
        return customers;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCustomers(ArrayList<ClienteleBean> customers) {
        this.customers = customers;
    }

}
