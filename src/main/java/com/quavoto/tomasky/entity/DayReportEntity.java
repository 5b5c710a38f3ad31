/*
 * Holds a message, a status code, a check-in ratio and a total fee, all through plain accessors.
 * Unlike most entities here, it is not Serializable.
 */
package com.quavoto.tomasky.entity;

/*日报
* */

public class DayReportEntity {

    private String message;
    private int status;
    /**
     * A float with no range check, so nothing here limits it to a 0-to-1 or percentage scale.
     */
    private float checkinRatio;
    private float totalFee;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public float getCheckinRatio() {
        return checkinRatio;
    }

    public float getTotalFee() {
        return totalFee;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCheckinRatio(float checkinRatio) {
        this.checkinRatio = checkinRatio;
    }

    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
    }

}
