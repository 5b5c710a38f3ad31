/*
 * Holds one message record as plain mutable state: each private field is read through a getter and
 * replaced through a setter, with no validation, derived values or cross-field checks, so callers
 * may set fields in any order. It implements Serializable without declaring a serialVersionUID, so
 * the serialization identity is computed from the class shape. Adding, removing or retyping a
 * field therefore stops earlier serialized forms from reading back.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class PmsMessageBean implements Serializable {


    private String id;
    /**
     * Boxed Integer, so an unset channel stays null, and unboxing it into an int throws
     * NullPointerException; innId behaves the same way.
     */
    private Integer channelId;
    private String messageType;
    private String content;
    /**
     * alertTime, invalidTime and sendTime are primitive longs that start at 0. A message whose
     * time was never set reads 0 rather than null, and that cannot be told apart from an explicit
     * zero.
     */
    private long alertTime;
    private long invalidTime;
    private String sender;
    /**
     * hasRead, valid and success start false; the getter is isHasRead because the field name
     * already begins with has.
     */
    private boolean hasRead;
    private boolean valid;
    private String title;
    private boolean success;
    private String orderId;
    private long sendTime;
    /**
     * datal and data are separate fields with separate accessors; setting one leaves the other
     * untouched.
     */
    private String datal;
    private String data;
    /**
     * Declared as Object, so a value of any type can be stored here. A reader must check or cast
     * the type itself, and a wrong cast fails with ClassCastException where it is read.
     */
    private Object receiver;
    private String imsType;
    private Integer innId;
    private String imsMessageType;

    public long getAlertTime() {
        return alertTime;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setImsMessageType(String imsMessageType) {
        this.imsMessageType = imsMessageType;
    }

    public String getContent() {
        return content;
    }

    public String getData() {
        return data;
    }

    public String getDatal() {
        return datal;
    }

    public String getId() {
        return id;
    }

    public String getImsMessageType() {
        return imsMessageType;
    }

    public String getImsType() {
        return imsType;
    }

    public Integer getInnId() {
        return innId;
    }

    public long getInvalidTime() {
        return invalidTime;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getOrderId() {
        return orderId;
    }

    public Object getReceiver() {
        return receiver;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getSender() {
        return sender;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAlertTime(long alertTime) {
        this.alertTime = alertTime;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDatal(String datal) {
        this.datal = datal;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImsType(String imsType) {
        this.imsType = imsType;
    }

    public void setInnId(Integer innId) {
        this.innId = innId;
    }

    public void setInvalidTime(long invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReceiver(Object receiver) {
        this.receiver = receiver;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
