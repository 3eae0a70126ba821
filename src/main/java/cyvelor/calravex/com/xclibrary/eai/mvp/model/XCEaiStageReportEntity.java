/*
 * Stage report of a practice type: how many questions were done in the stage, the accuracy per
 * question type and the recommended plans.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.model;

import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * totalCount starts at 0, and recommendDTO and extendList at null, until set. With no
 * serialVersionUID declared, the default one follows the class shape, so a field change breaks
 * reading older serialized copies.
 */
public class XCEaiStageReportEntity implements Serializable {
    /**
     * Stored as given and not derived from extendList, so it need not match that list's size.
     */
    private int totalCount;
    private RecommendDTOBean recommendDTO;
    private List<ExtendListBean> extendList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public RecommendDTOBean getRecommendDTO() {
        return recommendDTO;
    }

    public void setRecommendDTO(RecommendDTOBean recommendDTO) {
        this.recommendDTO = recommendDTO;
    }

    public List<ExtendListBean> getExtendList() {
        return extendList;
    }

    public void setExtendList(List<ExtendListBean> extendList) {
        this.extendList = extendList;
    }

    /**
     * Has the same fields as XCEaiReportEntity.RecommendPlanBean under another name and type, so
     * code that handles both reports must copy between them. Its SLPlanItemEntity elements must be
     * Serializable too for the stage report to serialize.
     */
    public static class RecommendDTOBean implements Serializable {
        private String slogan;
        private List<SLPlanItemEntity> planList;

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public List<SLPlanItemEntity> getPlanList() {
            return planList;
        }

        public void setPlanList(List<SLPlanItemEntity> planList) {
            this.planList = planList;
        }
    }

    /**
     * Same shape as XCEaiReportEntity.ExtendListBean but a distinct type. rightRate is kept with
     * no range check.
     */
    public static class ExtendListBean implements Serializable {
        private String typeName;
        private double rightRate;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public double getRightRate() {
            return rightRate;
        }

        public void setRightRate(double rightRate) {
            this.rightRate = rightRate;
        }
    }
}
