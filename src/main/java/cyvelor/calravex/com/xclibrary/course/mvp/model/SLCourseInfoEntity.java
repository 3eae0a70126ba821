/*
 * One course package on its detail screen: name, cover, brief and introduction page, prices,
 * purchase and study state, expiry, opening time, and its group-buying state and open groups.
 */
package cyvelor.calravex.com.xclibrary.course.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gathers display text, three int prices, code strings and group-buying data for one package. No
 * method checks one field against another, so for example buyState and gpStatus can disagree, and
 * the screen that reads them decides which counts.
 */
public class SLCourseInfoEntity implements Serializable {
    private String packageId;
    private String courseName;
    private String smallImageUrl;
    private String brief;
    private String indroduceUrl;
    private String goodsType;
    /** 1 essay (申论) course, 0 aptitude (行测) course */
    private int moduleType;
    /**
     * The prices are ints while groupBookingPrice is a String, so comparing the group price with
     * price first needs a parse of groupBookingPrice. No unit is fixed here.
     */
    private int price;
    private int vipPrice;
    private int originalPrice;
    /** "00" VIP only, "01" bought, "02" for sale */
    private String buyState;
    /** "01" not started, "02" studying, "03" finished */
    private String state;
    /**
     * Kept as raw text; nothing here parses it or checks it against the present time.
     */
    private String gmtExpiration;
    private int lastIndex;
    private int courseCatalogId;
    private int courseId;
    /** seconds until the course opens */
    private String curriculumTime;
    /** members may give this course away */
    private boolean isWhetherPresenter;
    /** 1 sold by group buying */
    private int whereGroupBooking;
    /** 1 a group can be started, 2 the user is in a group */
    private int gpStatus;
    private String groupBookingId;
    private String groupBookingPrice;
    private List<GroupBookingUserbeanListBean> groupBookingUserbeanList;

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

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getIndroduceUrl() {
        return indroduceUrl;
    }

    public void setIndroduceUrl(String indroduceUrl) {
        this.indroduceUrl = indroduceUrl;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * An instance whose moduleType was never set reads 0, which the field's table lists as the
     * aptitude course, so an unfilled object shows as aptitude rather than as unknown.
     */
    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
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

    /**
     * Returns the stored code as it is. Test it with "01".equals(getBuyState()) and similar, so
     * that a null state gives false rather than a NullPointerException.
     */
    public String getBuyState() {
        return buyState;
    }

    public void setBuyState(String buyState) {
        this.buyState = buyState;
    }

    /**
     * The study-state codes are text too, and a null state matches none of "01", "02" or "03". A
     * switch on a null String throws NullPointerException, while equals checks just fall through.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getGmtExpiration() {
        return gmtExpiration;
    }

    public void setGmtExpiration(String gmtExpiration) {
        this.gmtExpiration = gmtExpiration;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    public int getCourseCatalogId() {
        return courseCatalogId;
    }

    public void setCourseCatalogId(int courseCatalogId) {
        this.courseCatalogId = courseCatalogId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    /**
     * The seconds are held as a String, so a countdown must parse them; for example,
     * Long.parseLong("90") gives 90, while a null or non-numeric value makes the parse throw
     * NumberFormatException.
     */
    public String getCurriculumTime() {
        return curriculumTime;
    }

    public void setCurriculumTime(String curriculumTime) {
        this.curriculumTime = curriculumTime;
    }

    /**
     * By JavaBeans naming this accessor pair exposes a property called whetherPresenter, not
     * isWhetherPresenter. An unset instance reads false.
     */
    public boolean isWhetherPresenter() {
        return isWhetherPresenter;
    }

    public void setWhetherPresenter(boolean isWhetherPresenter) {
        this.isWhetherPresenter = isWhetherPresenter;
    }

    /**
     * Any value other than 1, including the default 0, falls outside the sold-by-group case listed
     * on the field.
     */
    public int getWhereGroupBooking() {
        return whereGroupBooking;
    }

    public void setWhereGroupBooking(int whereGroupBooking) {
        this.whereGroupBooking = whereGroupBooking;
    }

    /**
     * An unset gpStatus reads 0, which is neither 1 nor 2 in the field's table, so callers need a
     * branch for it.
     */
    public int getGpStatus() {
        return gpStatus;
    }

    public void setGpStatus(int gpStatus) {
        this.gpStatus = gpStatus;
    }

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

    /**
     * Returns the stored list itself, which is null until set, so changes made through it alter
     * this object's group list.
     */
    public List<GroupBookingUserbeanListBean> getGroupBookingUserbeanList() {
        return groupBookingUserbeanList;
    }

    public void setGroupBookingUserbeanList(List<GroupBookingUserbeanListBean> groupBookingUserbeanList) {
        this.groupBookingUserbeanList = groupBookingUserbeanList;
    }

    /**
     * One entry per open group, each with its own groupBookingId, a name, an image URL and a long
     * time value whose unit this class does not fix.
     */
    public static class GroupBookingUserbeanListBean implements Serializable {
        private String groupBookingId;
        private String name;
        private String imageUrl;
        private long groupBookingTime;

        public String getGroupBookingId() {
            return groupBookingId;
        }

        public void setGroupBookingId(String groupBookingId) {
            this.groupBookingId = groupBookingId;
        }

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

        public long getGroupBookingTime() {
            return groupBookingTime;
        }

        public void setGroupBookingTime(long groupBookingTime) {
            this.groupBookingTime = groupBookingTime;
        }
    }
}
