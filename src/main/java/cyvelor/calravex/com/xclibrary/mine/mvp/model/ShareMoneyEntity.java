/*
 * The share-for-commission page: invitation code, apprentices and commission.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.model;

import java.io.Serializable;

/**
 * A bean whose fields are written only through setters, with no checks.
 */
public class ShareMoneyEntity implements Serializable {
    private String code;
    /**
     * An int that reads 0 when it was not sent, which looks the same as zero apprentices.
     */
    private int apprenticeNum;
    private String nowCommission;
    /**
     * Like CommissionEntity, the field carries an "is" prefix that its accessors drop. Field-based
     * mapping uses isWhereMaster and accessor-based mapping uses whereMaster.
     */
    private boolean isWhereMaster;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getApprenticeNum() {
        return apprenticeNum;
    }

    public void setApprenticeNum(int apprenticeNum) {
        this.apprenticeNum = apprenticeNum;
    }

    public String getNowCommission() {
        return nowCommission;
    }

    public void setNowCommission(String nowCommission) {
        this.nowCommission = nowCommission;
    }

    public boolean isWhereMaster() {
        return isWhereMaster;
    }

    public void setWhereMaster(boolean isWhereMaster) {
        this.isWhereMaster = isWhereMaster;
    }
}
