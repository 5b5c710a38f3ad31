/*
 * Holds one message's id, title, content, isAddName text and status, each kept exactly as set with
 * no checks.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {

    /**
     * id is boxed and null until set; status is primitive and reads 0 until set.
     */
    private Integer id;
    /**
     * isAddName is text, not a boolean, and this class gives its values no meaning.
     */
    private String isAddName;
    private String msgContent;
    private String msgTitle;
    private int status;

    public Integer getId() {
        return id;
    }

    public String getIsAddName() {
        return isAddName;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public int getStatus() {
        return status;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsAddName(String isAddName) {
        this.isAddName = isAddName;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
