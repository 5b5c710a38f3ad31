/*
 * Carries one account book with a status code and a message text, set and read through plain
 * accessors with no checks.
 */
package com.quavoto.tomasky.entity;

import com.quavoto.tomasky.bean.AccountBookBean;

import java.io.Serializable;

/*账本
* */

public class AccountBookEntity implements Serializable {

    private String message;
    /**
     * Stays null until setAccount is called, so callers must check it before reading the book's
     * fields.
     */
    private AccountBookBean account;
    private int status;

    public String getMessage() {
        return message;
    }

    public AccountBookBean getAccount() {
        return account;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAccount(AccountBookBean account) {
        this.account = account;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
