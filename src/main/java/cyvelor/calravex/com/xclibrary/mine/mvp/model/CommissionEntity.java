/*
 * The user's commission: available and frozen amounts, and whether a withdrawal is possible.
 */
package cyvelor.calravex.com.xclibrary.mine.mvp.model;

import java.io.Serializable;

/**
 * All three fields are read and written only through the accessors below, with no checks.
 */
public class CommissionEntity implements Serializable {
    /**
     * The amounts are Strings, so they are shown as sent and need parsing for any sum.
     */
    private String nowCommission;
    private String freezeCommission;
    /**
     * The field is named isWhereWithdraw, but its accessors follow the boolean bean rule, which
     * gives the property name whereWithdraw. Field-based and accessor-based mapping therefore see
     * different names.
     */
    private boolean isWhereWithdraw;

    public String getNowCommission() {
        return nowCommission;
    }

    public void setNowCommission(String nowCommission) {
        this.nowCommission = nowCommission;
    }

    public String getFreezeCommission() {
        return freezeCommission;
    }

    public void setFreezeCommission(String freezeCommission) {
        this.freezeCommission = freezeCommission;
    }

    public boolean isWhereWithdraw() {
        return isWhereWithdraw;
    }

    public void setWhereWithdraw(boolean isWhereWithdraw) {
        this.isWhereWithdraw = isWhereWithdraw;
    }
}
