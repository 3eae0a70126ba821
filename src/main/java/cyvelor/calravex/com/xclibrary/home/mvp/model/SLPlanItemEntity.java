/*
 * A study plan in the lists: name, picture, brief, participants, charge type and state.
 */
package cyvelor.calravex.com.xclibrary.home.mvp.model;

import java.io.Serializable;

/**
 * Every field defaults to null or 0 until its setter runs, and the setters store values without
 * checks.
 */
public class SLPlanItemEntity implements Serializable {
    /**
     * The plan id is a long, so it is not limited to the int range.
     */
    private long planId;
    private String planName;
    private String planImg;
    private String brief;
    /**
     * The participant count is an int that reads 0 when it was not sent.
     */
    private int count;
    /** 2: for members */
    private int chargeType;
    /**
     * The status is an int that reads 0 when unset, the same value as a status sent as 0.
     */
    private int status;

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanImg() {
        return planImg;
    }

    public void setPlanImg(String planImg) {
        this.planImg = planImg;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns 0 when unset, which does not equal 2, so an unset plan does not count as a
     * members-only plan.
     */
    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
