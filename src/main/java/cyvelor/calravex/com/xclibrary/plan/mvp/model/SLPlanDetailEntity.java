/*
 * A study plan's details: name, introduction, stage, length in days, number of participants,
 * whether it is free or for members (and which membership), and whether the user has joined.
 */
package cyvelor.calravex.com.xclibrary.plan.mvp.model;

/**
 * Unlike the other models here, it does not implement Serializable, so it cannot be put into an
 * Intent or Bundle as a Serializable extra the way they can.
 */
public class SLPlanDetailEntity {
    private String planName;
    private String brief;
    private String stage;
    /**
     * The int counts read 0 when never set, so a missing length or count looks like a real 0.
     */
    private int totalDay;
    private int count;
    /**
     * Three int codes whose values this class does not define. Each defaults to 0, so a code whose
     * value is 0 cannot be told apart from a missing field.
     */
    private int chargeType;
    private int type;
    private int status;

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public int getTotalDay() {
        return totalDay;
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
