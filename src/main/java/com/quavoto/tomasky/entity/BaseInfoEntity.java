/*
 * Pairs a BaseInfoBean result with a status code; CustomerFromEntity extends it to add its own
 * list next to these two fields.
 */
package com.quavoto.tomasky.entity;

import com.quavoto.tomasky.bean.BaseInfoBean;

import java.io.Serializable;

public class BaseInfoEntity implements Serializable {

    private BaseInfoBean result;
    private int status;

    public BaseInfoBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setResult(BaseInfoBean result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
