/*
 * A bought course: name, cover, tag, lesson count, progress, expiry and state.
 */
package cyvelor.calravex.com.xclibrary.mycourse.mvp.model;

import java.io.Serializable;

/**
 * A plain holder filled through its setters. Its String fields are null and its int fields 0 until
 * set.
 */
public class MyCourseEntity implements Serializable {
    private String packageId;
    private String courseName;
    private String smallImageUrl;
    private String courseTag;
    /**
     * courseNumber and lastIndex are separate ints. Any ratio derived from them must guard a
     * courseNumber of 0 and use floating point, since 3 / 10 is 0 in int arithmetic.
     */
    private int courseNumber;
    private int lastIndex;
    /**
     * The expiry is text, not a date type, so ordering or comparing expiries needs parsing first.
     */
    private String gmtExpiration;
    /**
     * A String code, so it has to be compared with equals; == on strings compares references.
     */
    private String state;
    /**
     * Defaults to 0 when never set, so entries without it tie when sorted by this field.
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

    public int getCourseNumber() {
        return courseNumber;
    }

    public void setCourseNumber(int courseNumber) {
        this.courseNumber = courseNumber;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    public String getGmtExpiration() {
        return gmtExpiration;
    }

    public void setGmtExpiration(String gmtExpiration) {
        this.gmtExpiration = gmtExpiration;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
