/*
 * The learning report: an encouragement, the suggested study time, and the course packages, plans
 * and articles recommended to the user.
 */
package cyvelor.calravex.com.xclibrary.evaluate.mvp.model;

import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity;
import cyvelor.calravex.com.xclibrary.widget.model.NewArticleEntity;

import java.util.List;

/**
 * Unlike the eai report beans, neither this class nor CoursePackageBean implements Serializable,
 * so as they stand they cannot go through Java serialization. Every field is null until set.
 */
public class SLEvaluateReportEntity {
    private String desc;
    /**
     * Kept as text; nothing in this class parses it into a number.
     */
    private String learningTime;
    private List<CoursePackageBean> coursePackage;
    private List<SLPlanItemEntity> plan;
    /**
     * plan reuses SLPlanItemEntity from the home model and article uses NewArticleEntity from the
     * widget model, so changes to those classes change what this report carries.
     */
    private List<NewArticleEntity> article;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLearningTime() {
        return learningTime;
    }

    public void setLearningTime(String learningTime) {
        this.learningTime = learningTime;
    }

    public List<CoursePackageBean> getCoursePackage() {
        return coursePackage;
    }

    public void setCoursePackage(List<CoursePackageBean> coursePackage) {
        this.coursePackage = coursePackage;
    }

    public List<SLPlanItemEntity> getPlan() {
        return plan;
    }

    public void setPlan(List<SLPlanItemEntity> plan) {
        this.plan = plan;
    }

    public List<NewArticleEntity> getArticle() {
        return article;
    }

    public void setArticle(List<NewArticleEntity> article) {
        this.article = article;
    }

    // A recommended course package; prices are in cents
    public static class CoursePackageBean {
        private String sysId;
        private String bagName;
        private String thumbnail;
        private String brief;
        private String packageTag;
        private String type;
        private int clickNum;
        /**
         * Because prices are in cents, 1990 stands for 19.90 and is divided by 100 for display. An
         * int holds at most 2147483647 cents.
         */
        private int originalPrice;
        /**
         * Held apart from originalPrice with no check between them. A difference such as 2990 −
         * 1990 = 1000 cents (10.00) comes out negative if the values arrive the other way round.
         */
        private int favourablePrice;

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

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

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getPackageTag() {
            return packageTag;
        }

        public void setPackageTag(String packageTag) {
            this.packageTag = packageTag;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getClickNum() {
            return clickNum;
        }

        public void setClickNum(int clickNum) {
            this.clickNum = clickNum;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getFavourablePrice() {
            return favourablePrice;
        }

        public void setFavourablePrice(int favourablePrice) {
            this.favourablePrice = favourablePrice;
        }
    }
}
