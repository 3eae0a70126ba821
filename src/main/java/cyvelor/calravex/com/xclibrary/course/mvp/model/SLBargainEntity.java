/*
 * The user's bargain (price cut) state for a course: status, seconds left and the running discount.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.model;

import java.io.Serializable;

public class SLBargainEntity implements Serializable {
    /** 0 none, 1 may bargain, 2 may bargain again, 3 buy countdown, 4 bargain countdown */
    private int discountStatus;
    private long discountTime;
    private DiscountBean discount;

    public int getDiscountStatus() {
        return discountStatus;
    }

    public void setDiscountStatus(int discountStatus) {
        this.discountStatus = discountStatus;
    }

    public long getDiscountTime() {
        return discountTime;
    }

    public void setDiscountTime(long discountTime) {
        this.discountTime = discountTime;
    }

    public DiscountBean getDiscount() {
        return discount;
    }

    public void setDiscount(DiscountBean discount) {
        this.discount = discount;
    }

    public static class DiscountBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
