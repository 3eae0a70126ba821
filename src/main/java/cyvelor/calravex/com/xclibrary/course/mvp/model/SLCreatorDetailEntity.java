/*
 * One bargain in detail: the course package, the discount with its prices, the amounts cut and
 * left, the state and the seconds left.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.model;

import java.io.Serializable;

/**
 * Combines the package view, the discount prices and the cut progress. The amounts cut and left
 * are Strings while the DiscountBean prices are ints, so arithmetic across them needs parsing
 * first.
 */
public class SLCreatorDetailEntity implements Serializable {
    private CoursePackageBean coursePackage;
    private DiscountBean discount;
    /**
     * Nothing here ties alreadyDiscount plus surplusDiscount to price minus discountPrice; each
     * value stays as it was set.
     */
    private String alreadyDiscount;
    private String surplusDiscount;
    /** 0 ended, 1 buy countdown, 2 bargain countdown */
    private int discountStatus;
    /**
     * A long count of seconds, per the class comment. This class does not count it down, so the
     * remaining time goes stale unless the caller subtracts the elapsed time.
     */
    private long discountTime;

    /**
     * Returns null until setCoursePackage runs, as getDiscount does until setDiscount runs, so
     * both need a null check before their fields are read.
     */
    public CoursePackageBean getCoursePackage() {
        return coursePackage;
    }

    public void setCoursePackage(CoursePackageBean coursePackage) {
        this.coursePackage = coursePackage;
    }

    public DiscountBean getDiscount() {
        return discount;
    }

    public void setDiscount(DiscountBean discount) {
        this.discount = discount;
    }

    public String getAlreadyDiscount() {
        return alreadyDiscount;
    }

    public void setAlreadyDiscount(String alreadyDiscount) {
        this.alreadyDiscount = alreadyDiscount;
    }

    public String getSurplusDiscount() {
        return surplusDiscount;
    }

    public void setSurplusDiscount(String surplusDiscount) {
        this.surplusDiscount = surplusDiscount;
    }

    /**
     * An unset status reads 0, which the field's table lists as ended, so an object that was never
     * filled in looks like a finished bargain.
     */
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

    /**
     * Carries the package fields under names of its own, bagName and thumbnail, plus an int
     * isDiscount flag that reads 0 when unset.
     */
    public static class CoursePackageBean implements Serializable {
        private String bagName;
        private String thumbnail;
        private String goodsType;
        private int isDiscount;

        public String getBagName() {
            return bagName;
        }

        public void setBagName(String bagName) {
            this.bagName = bagName;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public int getIsDiscount() {
            return isDiscount;
        }

        public void setIsDiscount(int isDiscount) {
            this.isDiscount = isDiscount;
        }
    }

    /**
     * Holds the normal price and the bargain price as ints for one packageId; no check keeps
     * discountPrice at or below price.
     */
    public static class DiscountBean implements Serializable {
        private String packageId;
        private int price;
        private int discountPrice;

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(int discountPrice) {
            this.discountPrice = discountPrice;
        }
    }
}
