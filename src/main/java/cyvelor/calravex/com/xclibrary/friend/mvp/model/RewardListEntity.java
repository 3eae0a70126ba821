/*
 * A reward amount on offer: its value, text and whether it is the default.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model;

import java.io.Serializable;

/**
 * Plain holder: setters store values unchecked and getters return them, reading 0 and null until
 * set.
 */
public class RewardListEntity implements Serializable {
    private int admireNum;
    private String admireText;
    /**
     * wherDefault is an int, not a boolean, so each entry can hold any value; the class neither
     * picks nor enforces a single default.
     */
    private int wherDefault;

    public int getAdmireNum() {
        return admireNum;
    }

    public void setAdmireNum(int admireNum) {
        this.admireNum = admireNum;
    }

    public String getAdmireText() {
        return admireText;
    }

    public void setAdmireText(String admireText) {
        this.admireText = admireText;
    }

    public int getWherDefault() {
        return wherDefault;
    }

    public void setWherDefault(int wherDefault) {
        this.wherDefault = wherDefault;
    }
}
