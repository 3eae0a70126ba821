/*
 * A course package in the lists: name, cover, tag and brief, prices, study count, discount and
 * group-booking flags, and the paging sort key.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.model;

import java.io.Serializable;

/**
 * A slimmer form of a package for list rows. It shares packageId, names, prices and group-booking
 * fields with the detail entity but is a separate class, so a field added to one does not appear
 * in the other.
 */
public class SLCourseListEntity implements Serializable {
    private String packageId;
    private String courseName;
    private String smallImageUrl;
    private String courseTag;
    private String brief;
    /**
     * chargeType and goodsType are free text; nothing here limits them to a set of codes.
     */
    private String chargeType;
    private String goodsType;
    private int price;
    private int vipPrice;
    private int originalPrice;
    /**
     * The group price is a String while the other three prices are ints, so sorting or comparing
     * across them first needs a parse of this value.
     */
    private String groupBookingPrice;
    private int studyNumber;
    /**
     * isDiscount and whereGroupBooking are int flags, so a test such as getIsDiscount() == 1 is
     * needed, and an unset instance reads 0 for both.
     */
    private int isDiscount;
    private int whereGroupBooking;
    /**
     * A plain int with no bounds. An unset row reads 0, the same as a row whose key really is 0,
     * so 0 cannot mark a missing key.
     */
    private int sort;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public String getCourseTag() {
        return courseTag;
    }

    public void setCourseTag(String courseTag) {
        this.courseTag = courseTag;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getGroupBookingPrice() {
        return groupBookingPrice;
    }

    public void setGroupBookingPrice(String groupBookingPrice) {
        this.groupBookingPrice = groupBookingPrice;
    }

    public int getStudyNumber() {
        return studyNumber;
    }

    public void setStudyNumber(int studyNumber) {
        this.studyNumber = studyNumber;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(int isDiscount) {
        this.isDiscount = isDiscount;
    }

    public int getWhereGroupBooking() {
        return whereGroupBooking;
    }

    public void setWhereGroupBooking(int whereGroupBooking) {
        this.whereGroupBooking = whereGroupBooking;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
