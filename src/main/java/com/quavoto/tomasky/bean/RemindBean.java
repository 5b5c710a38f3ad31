/*
 * Holds one reminder as mutable fields with plain accessors; nothing is computed or checked.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class RemindBean implements Serializable{


    private String content;
    /**
     * createFlag, icon, isTop and status are primitive ints starting at 0. isTop is an int rather
     * than a boolean, so its getter is getIsTop and any nonzero value is kept as given.
     */
    private int createFlag;
    private int icon;
    /**
     * Boxed, so an unsaved reminder can carry null here while the int fields beside it read 0.
     */
    private Integer id;
    private int isTop;
    /**
     * Stored as text and never parsed, so a malformed time is accepted.
     */
    private String remindTime;
    private int status;

    public String getContent() {
        return content;
    }

    public int getCreateFlag() {
        return createFlag;
    }

    public int getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public int getStatus() {
        return status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateFlag(int createFlag) {
        this.createFlag = createFlag;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
