/*
 * An order: number, state, price, delivery and the goods it is for.
 */
package cyvelor.calravex.com.xclibrary.order.mvp.model;

import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCourseListEntity;

import java.io.Serializable;

public class SLOrderListEntity implements Serializable {
    private String orderNo;
    private String orderState;
    private String discountPrice;
    private String groupBookingId;
    private String expressCompany;
    private String expressNumber;
    private SLCourseListEntity relationData;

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

    public SLCourseListEntity getRelationData() {
        return relationData;
    }

    public void setRelationData(SLCourseListEntity relationData) {
        this.relationData = relationData;
    }
}
