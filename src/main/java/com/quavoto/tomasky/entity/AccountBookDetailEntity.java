/*
 * Holds one page of account-book detail rows together with the paging counters, a running money
 * total, a status code and an error text. It has no logic: each field is written through its
 * setter and read back through its getter unchanged. Until a setter runs, the int and float fields
 * read as 0 and errors and books read as null.
 */
package com.quavoto.tomasky.entity;

import com.quavoto.tomasky.bean.AccountBookDetailBean;

import java.io.Serializable;
import java.util.ArrayList;

/*账本明细
* */

public class AccountBookDetailEntity implements Serializable {

    /**
     * Page count and current page are stored separately, and nothing checks that nowPageNums stays
     * within totalPageNums.
     */
    private int totalPageNums;
    private int nowPageNums;
    private int totalNumber;
    private String errors;
    /**
     * As a float, large or many-decimal totals lose precision; round before showing or comparing.
     */
    private float totalMoney;
    private int status;

    /**
     * Java serialization of this entity succeeds only if every element's class is Serializable
     * too.
     */
    private ArrayList<AccountBookDetailBean> books;

    public int getTotalPageNums() {
        return totalPageNums;
    }

    public int getNowPageNums() {
        return nowPageNums;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public String getErrors() {
        return errors;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's edits change this entity's
     * contents.
     */
    public ArrayList<AccountBookDetailBean> getBooks() {
        return books;
    }

    public void setTotalPageNums(int totalPageNums) {
        this.totalPageNums = totalPageNums;
    }

    public void setNowPageNums(int nowPageNums) {
        this.nowPageNums = nowPageNums;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBooks(ArrayList<AccountBookDetailBean> books) {
        this.books = books;
    }

}
