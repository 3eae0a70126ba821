/*
 * Order preview of a correction purchase; relationData holds the coupon bags on offer.
 */
package cyvelor.calravex.com.xclibrary.correct.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Three levels: the entity holds a RelationDataBean, which holds the list of bags, and either may
 * be null, so reading a bag means checking relationData and then its list.
 */
public class SLOrderInfoEntity implements Serializable {
    private RelationDataBean relationData;

    public RelationDataBean getRelationData() {
        return relationData;
    }

    public void setRelationData(RelationDataBean relationData) {
        this.relationData = relationData;
    }

    public static class RelationDataBean implements Serializable {
        /**
         * Null until setHstCorrectCouponBagList is called; the getter returns the stored list
         * itself, not a copy, so changes through it show here.
         */
        private List<HstCorrectCouponBagListBean> hstCorrectCouponBagList;

        public List<HstCorrectCouponBagListBean> getHstCorrectCouponBagList() {
            return hstCorrectCouponBagList;
        }

        public void setHstCorrectCouponBagList(List<HstCorrectCouponBagListBean> hstCorrectCouponBagList) {
            this.hstCorrectCouponBagList = hstCorrectCouponBagList;
        }

        /**
         * Static nested types, each Serializable, so the whole order preview serializes down to
         * every bag.
         */
        public static class HstCorrectCouponBagListBean implements Serializable {
            /**
             * count is a primitive int, 0 when never set.
             */
            private int count;
            /**
             * price and vipPrice stay strings as set; this class neither compares nor adds them.
             */
            private String price;
            private String vipPrice;
            /** "01" marks the recommended bag */
            private String isRecommend;
            /**
             * Starts false on every bag; nothing in this class limits selection to one bag, and
             * isSelected, getSelected and setSelected all read or write this one field.
             */
            private boolean isSelected;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(String vipPrice) {
                this.vipPrice = vipPrice;
            }

            public String getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(String isRecommend) {
                this.isRecommend = isRecommend;
            }

            public boolean isSelected() {
                return isSelected;
            }

            /** The same flag, read as the Kotlin property selected. */
            public boolean getSelected() {
                return isSelected;
            }

            public void setSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }
        }
    }
}
