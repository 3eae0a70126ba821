/*
 * Report of a past paper: scores, counts, averages, difficulty, type rates, the recommended
 * plans and the answer card.
 */
package cyvelor.calravex.com.xclibrary.zhenti.mvp.model;

import cyvelor.calravex.com.xclibrary.home.mvp.model.SLPlanItemEntity;

import java.io.Serializable;
import java.util.List;

public class XCZTReportEntity implements Serializable {
    /**
     * Primitive, so a report built without a record reads 0 here, which is the same value
     * XCAnswerStateEvent uses for no record yet.
     */
    private long recordId;
    private String paperName;
    /**
     * Kept as text while totalScore is an int, so comparing the two needs this value parsed first.
     */
    private String score;
    private int totalScore;
    private int defeat;
    /**
     * This field and totalQuestionCount give the share of right answers, e.g. 15 of 20 gives 15 *
     * 100 / 20 = 75 percent. With totalQuestionCount at 0, that int division throws, so check for
     * 0 first.
     */
    private int rightAnswerCount;
    private int totalQuestionCount;
    private String allAverage;
    private String diff;
    private long totalTime;
    private RecommendPlanBean recommendPlan;
    private List<ExtendListBean> extendList;
    /**
     * Reuses the answer-card type of XCZhenTiDetailEntity, so a report and a paper share one
     * shape, and a change to that nested class reaches both.
     */
    private List<XCZhenTiDetailEntity.QuestionTypeDTOListBean> questionTypeDTOList;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getDefeat() {
        return defeat;
    }

    public void setDefeat(int defeat) {
        this.defeat = defeat;
    }

    public int getRightAnswerCount() {
        return rightAnswerCount;
    }

    public void setRightAnswerCount(int rightAnswerCount) {
        this.rightAnswerCount = rightAnswerCount;
    }

    public int getTotalQuestionCount() {
        return totalQuestionCount;
    }

    public void setTotalQuestionCount(int totalQuestionCount) {
        this.totalQuestionCount = totalQuestionCount;
    }

    public String getAllAverage() {
        return allAverage;
    }

    public void setAllAverage(String allAverage) {
        this.allAverage = allAverage;
    }

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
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

    public List<XCZhenTiDetailEntity.QuestionTypeDTOListBean> getQuestionTypeDTOList() {
        return questionTypeDTOList;
    }

    public void setQuestionTypeDTOList(List<XCZhenTiDetailEntity.QuestionTypeDTOListBean> questionTypeDTOList) {
        this.questionTypeDTOList = questionTypeDTOList;
    }

    /**
     * Static nested, so it holds no reference to a report and can be built on its own. It
     * implements Serializable because Java serialization of the report fails on any object it
     * reaches that does not.
     */
    public static class RecommendPlanBean implements Serializable {
        private String slogan;
        /**
         * For the report to serialize, both the list and each of its items must be serializable.
         */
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
     * One question type's result. rightRate is text, so it must be parsed before numeric use, e.g.
     * "80" becomes 80 through Integer.parseInt, which throws on a null or non-numeric rate.
     */
    public static class ExtendListBean implements Serializable {
        private String typeName;
        private String rightRate;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getRightRate() {
            return rightRate;
        }

        public void setRightRate(String rightRate) {
            this.rightRate = rightRate;
        }
    }
}
