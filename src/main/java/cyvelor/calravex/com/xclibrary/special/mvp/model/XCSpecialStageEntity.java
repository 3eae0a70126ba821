/*
 * Stage report of special practice: its title and type, the written comment, the accuracy of the
 * recent stages (one trend per entry of rightRate for type 3, one trend in typeRateList otherwise)
 * and, for type 2, the recommended plans.
 */
package cyvelor.calravex.com.xclibrary.special.mvp.model;

import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * It is Serializable, so planList's SLPlanItemEntity elements must be Serializable too. Otherwise,
 * writing a report that holds plans fails with NotSerializableException.
 */
public class XCSpecialStageEntity implements Serializable {
    private String title;
    /**
     * An int code that is 0 when never set, which matches neither 2 nor 3.
     */
    private int type;
    private String comment;
    /**
     * For type 3, a list of trends: each RightRateBean wraps its own list of TypeRateListBean.
     * Reading a rate therefore takes two levels, as in rightRate.get(i).getTypeRateList().get(j).
     */
    private List<RightRateBean> rightRate;
    private List<TypeRateListBean> typeRateList;
    private List<SLPlanItemEntity> planList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<RightRateBean> getRightRate() {
        return rightRate;
    }

    public void setRightRate(List<RightRateBean> rightRate) {
        this.rightRate = rightRate;
    }

    public List<TypeRateListBean> getTypeRateList() {
        return typeRateList;
    }

    public void setTypeRateList(List<TypeRateListBean> typeRateList) {
        this.typeRateList = typeRateList;
    }

    public List<SLPlanItemEntity> getPlanList() {
        return planList;
    }

    public void setPlanList(List<SLPlanItemEntity> planList) {
        this.planList = planList;
    }

    /**
     * A wrapper that holds one trend as its own list of rates.
     */
    public static class RightRateBean implements Serializable {
        private List<TypeRateListBean> typeRateList;

        public List<TypeRateListBean> getTypeRateList() {
            return typeRateList;
        }

        public void setTypeRateList(List<TypeRateListBean> typeRateList) {
            this.typeRateList = typeRateList;
        }
    }

    public static class TypeRateListBean implements Serializable {
        /**
         * The rate is text while XCSpecialLineView takes Int percents, so it has to be turned into
         * an Int first. The view clamps to 0..100 only when placing a point and prints the raw
         * number, so 120 is drawn at the top but labelled "120%".
         */
        private String rightRate;

        public String getRightRate() {
            return rightRate;
        }

        public void setRightRate(String rightRate) {
            this.rightRate = rightRate;
        }
    }
}
