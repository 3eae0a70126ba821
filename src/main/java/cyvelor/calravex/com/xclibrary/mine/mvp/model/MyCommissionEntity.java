/*
 * A commission or withdrawal record.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.model;

import java.io.Serializable;

/**
 * A record made of five Strings, all null until set.
 */
public class MyCommissionEntity implements Serializable {
    private String text;
    /**
     * The time is a String, so sorting or comparing records by it needs parsing first.
     */
    private String sjDate;
    /**
     * Both amounts are Strings. A record can carry one amount or both.
     */
    private String commission;
    private String withdrawCommission;
    /**
     * The status is kept as a String, so any check against it must compare strings.
     */
    private String withdrawStatus;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSjDate() {
        return sjDate;
    }

    public void setSjDate(String sjDate) {
        this.sjDate = sjDate;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getWithdrawCommission() {
        return withdrawCommission;
    }

    public void setWithdrawCommission(String withdrawCommission) {
        this.withdrawCommission = withdrawCommission;
    }

    public String getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setWithdrawStatus(String withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }
}
