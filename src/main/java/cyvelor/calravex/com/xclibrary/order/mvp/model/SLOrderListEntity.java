/*
 * An order: number, state, price, delivery and the goods it is for.
 */
package cyvelor.calravex.com.xclibrary.order.mvp.model;

import java.io.Serializable;

/**
 * Each order carries its goods in one nested RelationDataBean, not a list.
 */
public class SLOrderListEntity implements Serializable {
    private String orderNo;
    /**
     * A String state code, compared with equals rather than ==, which tests references.
     */
    private String orderState;
    /**
     * The price is text, so sums or comparisons need parsing. For example, "9.90" and "9.9" differ
     * as strings though they are equal as numbers.
     */
    private String discountPrice;
    /**
     * Held as a String, like groupBookingId in PinTuanEntity and its member beans, so the ids can
     * be matched with equals.
     */
    private String groupBookingId;
    /**
     * Both delivery fields stay null until set, so code that shows them needs a null check.
     */
    private String expressCompany;
    private String expressNumber;
    /**
     * Null when never set, so getRelationData().getName() throws NullPointerException unless the
     * bean is checked first.
     */
    private RelationDataBean relationData;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getGroupBookingId() {
        return groupBookingId;
    }

    public void setGroupBookingId(String groupBookingId) {
        this.groupBookingId = groupBookingId;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public RelationDataBean getRelationData() {
        return relationData;
    }

    public void setRelationData(RelationDataBean relationData) {
        this.relationData = relationData;
    }

    /**
     * Serializable as well, which the enclosing class needs for relationData to be written with
     * it.
     */
    public static class RelationDataBean implements Serializable {
        private String name;
        private String tag;
        private String thumbnail;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }
}
