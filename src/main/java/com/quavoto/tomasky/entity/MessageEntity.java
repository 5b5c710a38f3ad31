/*
 * Pairs a status code and message text with a list of MessageBean entries; each part is set and
 * read on its own.
 */
package com.quavoto.tomasky.entity;

import com.quavoto.tomasky.bean.MessageBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageEntity implements Serializable {

    private int status;
    private String message;
    /**
     * The field named list holds the entries. It stays null until setList is called, and an empty
     * list is kept as empty.
     */
    private ArrayList<MessageBean> list;

    public ArrayList<MessageBean> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setList(ArrayList<MessageBean> list) {
        this.list = list;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
