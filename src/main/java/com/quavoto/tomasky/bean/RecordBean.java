/*
 * Holds one log entry as seven independent fields with plain accessors and no checks or derived
 * values.
 */
package com.quavoto.tomasky.bean;

import java.io.Serializable;

public class RecordBean implements Serializable {

    private String content;
    private String logFrom;
    /**
     * logType is a primitive int starting at 0, so an entry whose type was never set reads 0.
     * typeName is a separate string and is not computed from logType, so the two can disagree.
     */
    private int logType;
    private String operatorAccount;
    private String operatorName;
    /**
     * Kept as a string and never parsed here. Sorting on it compares characters, which follows
     * time order only if the text format does.
     */
    private String operatorTime;
    private String typeName;

    public String getContent() {
        return content;
    }

    public String getLogFrom() {
        return logFrom;
    }

    public int getLogType() {
        return logType;
    }

    public String getOperatorAccount() {
        return operatorAccount;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorTime() {
        return operatorTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLogFrom(String logFrom) {
        this.logFrom = logFrom;
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    public void setOperatorAccount(String operatorAccount) {
        this.operatorAccount = operatorAccount;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOperatorTime(String operatorTime) {
        this.operatorTime = operatorTime;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
