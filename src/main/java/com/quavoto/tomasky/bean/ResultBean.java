package com.quavoto.tomasky.bean;

/**
 * A reply in the success/result form: the result is whatever the call returns (a list, a text),
 * moreInfo and errNo tell why a call failed.
 */
public class ResultBean {

    private boolean success;
    private Object result;
    private String moreInfo;
    private String errNo;

    public String getErrNo() {
        return errNo;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public Object getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrNo(String errNo) {
        this.errNo = errNo;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
