/*
 * The user's order coupons: id, name, amount taken off and last day.
 */
package com.calravex.cyvelor.app.order;

import java.util.List;

/**
 * result is null when the response has none, which OrderCouponActivity checks before showing it.
 */
public class OrderCouponEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Returned as "coupon_id" when a coupon is tapped, then sent as the order's couponId.
         */
        private String sysId;
        private String title;
        /**
         * Kept as text and shown after "￥" without conversion.
         */
        private String money;
        /**
         * Shown after "有效期至 " as given.
         */
        private String endDate;

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
