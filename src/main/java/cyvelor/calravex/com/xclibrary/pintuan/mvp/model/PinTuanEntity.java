/*
 * A group booking: its course, price, time, state and members.
 */
package cyvelor.calravex.com.xclibrary.pintuan.mvp.model;

import cyvelor.calravex.com.xclibrary.course.mvp.model.SLCourseListEntity;

import java.io.Serializable;
import java.util.List;

/**
 * It is Serializable, so courseListDatabeans and groupBookingUserbeans are written with it.
 * SLCourseListEntity must be Serializable too, or writing a booking whose list holds courses fails
 * with NotSerializableException.
 */
public class PinTuanEntity implements Serializable {
    private String groupBookingId;
    private String groupBookingPrice;
    /**
     * A long whose unit this class does not fix; it is 0 when never set.
     */
    private long groupBookingTime;
    /**
     * An int code kept apart from buttonStatus. It is 0 when never set, so 0 also stands for
     * missing.
     */
    private int groupBookingStatus;
    /** "01" join, "02" ended, "03" invite friends, "04" join */
    private String buttonStatus;
    private List<SLCourseListEntity> courseListDatabeans;
    /**
     * Each member bean repeats the booking's id in its own groupBookingId.
     */
    private List<GroupBookingUserbeansBean> groupBookingUserbeans;

    public String getGroupBookingId() {
        return groupBookingId;
    }

    public void setGroupBookingId(String groupBookingId) {
        this.groupBookingId = groupBookingId;
    }

    public String getGroupBookingPrice() {
        return groupBookingPrice;
    }

    public void setGroupBookingPrice(String groupBookingPrice) {
        this.groupBookingPrice = groupBookingPrice;
    }

    public long getGroupBookingTime() {
        return groupBookingTime;
    }

    public void setGroupBookingTime(long groupBookingTime) {
        this.groupBookingTime = groupBookingTime;
    }

    public int getGroupBookingStatus() {
        return groupBookingStatus;
    }

    public void setGroupBookingStatus(int groupBookingStatus) {
        this.groupBookingStatus = groupBookingStatus;
    }

    public String getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public List<SLCourseListEntity> getCourseListDatabeans() {
        return courseListDatabeans;
    }

    public void setCourseListDatabeans(List<SLCourseListEntity> courseListDatabeans) {
        this.courseListDatabeans = courseListDatabeans;
    }

    public List<GroupBookingUserbeansBean> getGroupBookingUserbeans() {
        return groupBookingUserbeans;
    }

    public void setGroupBookingUserbeans(List<GroupBookingUserbeansBean> groupBookingUserbeans) {
        this.groupBookingUserbeans = groupBookingUserbeans;
    }

    /**
     * One member of the booking. It is Serializable so that groupBookingUserbeans can be written
     * with the enclosing entity.
     */
    public static class GroupBookingUserbeansBean implements Serializable {
        private String name;
        private String imageUrl;
        private String groupBookingId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getGroupBookingId() {
            return groupBookingId;
        }

        public void setGroupBookingId(String groupBookingId) {
            this.groupBookingId = groupBookingId;
        }
    }
}
