/*
 * Wraps a reply's status code and the city manager's contact details in data. It is Serializable,
 * with plain getters and setters.
 */
package com.quavoto.tomasky.entity;

import com.quavoto.tomasky.bean.BdInfoData;

import java.io.Serializable;

/**
 * 城市经理信息实体类；data is null when the inn has no city manager.
 */
public class BdInfoDataEntity implements Serializable {
    /**
     * This is an int, so it is 0 when the reply has no status field.
     */
    private int status;
    private BdInfoData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public BdInfoData getData() {
        return data;
    }

    public void setData(BdInfoData data) {
        this.data = data;
    }
}
