/*
 * Result report of a practice set (E-AI, speed training, special practice): accuracy, time, counts
 * and difficulty, whether a stage report exists, the accuracy per question type, the recommended
 * plans and whether each question was answered right.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.model;

import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Every number starts at 0, isHave at false and the three references at null until set. With no
 * serialVersionUID declared, the default one follows the class shape, so any field change breaks
 * reading copies serialized earlier.
 */
public class XCEaiReportEntity implements Serializable {
    private long reportId;
    /**
     * A long that is 0 until set, so this class alone cannot tell an unset id from a sent 0. Read
     * it together with isHave.
     */
    private long stageReportId;
    /**
     * A double set on its own, while rightCount and questionCount are ints. Nothing here
     * recomputes one from the others, so 7 right out of 10 does not turn this into 0.7 or 70 by
     * itself.
     */
    private double userRightRate;
    private long totalTime;
    private int rightCount;
    private int questionCount;
    private double difficulty;
    private boolean isHave;
    private RecommendPlanBean recommendPlan;
    /**
     * Uses this class's own ExtendListBean, a different type from
     * XCEaiStageReportEntity.ExtendListBean even though both hold typeName and rightRate. Lists
     * cannot be passed between the two reports without copying.
     */
    private List<ExtendListBean> extendList;
    /**
     * Its QuestionListBean holds only questionNum and isRight and is unrelated to
     * EAIBrushBean.QuestionListBean despite the same simple name, so the import decides which one
     * is meant.
     */
    private List<QuestionListBean> questionList;

    public long getReportId() {
        return reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public long getStageReportId() {
        return stageReportId;
    }

    public void setStageReportId(long stageReportId) {
        this.stageReportId = stageReportId;
    }

    public double getUserRightRate() {
        return userRightRate;
    }

    public void setUserRightRate(double userRightRate) {
        this.userRightRate = userRightRate;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public double getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(double difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * isHave and setHave are the JavaBeans accessor names for a boolean property called have.
     */
    public boolean isHave() {
        return isHave;
    }

    public void setHave(boolean isHave) {
        this.isHave = isHave;
    }

    public RecommendPlanBean getRecommendPlan() {
        return recommendPlan;
    }

    public void setRecommendPlan(RecommendPlanBean recommendPlan) {
        this.recommendPlan = recommendPlan;
    }

    public List<ExtendListBean> getExtendList() {
        return extendList;
    }

    public void setExtendList(List<ExtendListBean> extendList) {
        this.extendList = extendList;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * Has the same fields as XCEaiStageReportEntity.RecommendDTOBean but is a separate type.
     * planList reuses SLPlanItemEntity from the home model, whose elements must be Serializable
     * for this report to serialize.
     */
    public static class RecommendPlanBean implements Serializable {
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
     * rightRate is stored as given, with no range check and no link to the outer userRightRate.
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

    public static class QuestionListBean implements Serializable {
        private int questionNum;
        /**
         * An int flag rather than a boolean. It starts at 0 and any value is stored as given,
         * without checking.
         */
        private int isRight;

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public int getIsRight() {
            return isRight;
        }

        public void setIsRight(int isRight) {
            this.isRight = isRight;
        }
    }
}
