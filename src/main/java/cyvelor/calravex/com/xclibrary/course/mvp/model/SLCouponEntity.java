/*
 * A course coupon offer: its texts, amounts and state.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.model;

import java.io.Serializable;

/**
 * All five values are Strings, amounts included, so subtractNum and fullNum must be parsed before
 * any arithmetic, and each reads null until its setter runs.
 */
public class SLCouponEntity implements Serializable {
    private String topTitle;
    private String belowTitle;
    private String subtractNum;
    private String fullNum;
    /** "02" the coupon is offered */
    private String status;

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public String getBelowTitle() {
        return belowTitle;
    }

    public void setBelowTitle(String belowTitle) {
        this.belowTitle = belowTitle;
    }

    public String getSubtractNum() {
        return subtractNum;
    }

    public void setSubtractNum(String subtractNum) {
        this.subtractNum = subtractNum;
    }

    public String getFullNum() {
        return fullNum;
    }

    public void setFullNum(String fullNum) {
        this.fullNum = fullNum;
    }

    /**
     * Compare with "02".equals(getStatus()) so that a null status, as in an instance never filled
     * in, gives false instead of throwing.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
