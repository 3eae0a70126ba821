/*
 * The celebrity application page: the conditions, the privileges and the application state.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs the state code with two lists, the conditions and the privileges. Both lists use the same
 * entry type.
 */
public class VCriterionEntity implements Serializable {
    /** "01" can apply, "02" not eligible, "03" under review, "04" verified */
    private String applyType;
    /**
     * This list is null until set. Nothing here checks it for length or order.
     */
    private List<CelebrityConditionDOSBean> celebrityConditionDOS;
    /**
     * Shares CelebrityConditionDOSBean with the conditions list, since a privilege, like a
     * condition, is only a picture and a title.
     */
    private List<CelebrityConditionDOSBean> celebrityPrivilegeDOS;

    /**
     * The code is a String, so it must be compared with equals against the two-digit codes. For
     * example "1" does not match "01".
     */
    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public List<CelebrityConditionDOSBean> getCelebrityConditionDOS() {
        return celebrityConditionDOS;
    }

    public void setCelebrityConditionDOS(List<CelebrityConditionDOSBean> celebrityConditionDOS) {
        this.celebrityConditionDOS = celebrityConditionDOS;
    }

    public List<CelebrityConditionDOSBean> getCelebrityPrivilegeDOS() {
        return celebrityPrivilegeDOS;
    }

    public void setCelebrityPrivilegeDOS(List<CelebrityConditionDOSBean> celebrityPrivilegeDOS) {
        this.celebrityPrivilegeDOS = celebrityPrivilegeDOS;
    }

    /**
     * Each entry is an image and a title name, both null until set.
     */
    public static class CelebrityConditionDOSBean implements Serializable {
        private String img;
        private String titleName;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }
    }
}
