/*
 * Report of a mock exam: scores, counts, averages, difficulty, time and answer card.
 */
package cyvelor.calravex.com.xclibrary.mock.mvp.model;

import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZTReportEntity;
import cyvelor.calravex.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity;

import java.io.Serializable;
import java.util.List;

/**
 * It is Serializable, so extendList and questionTypeDTOList are written with it. Their element
 * types from the zhenti package must be Serializable as well. Otherwise, writing a report whose
 * lists hold elements fails with NotSerializableException.
 */
public class XCMockReportEntity implements Serializable {
    private long recordId;
    private String paperName;
    private String examTime;
    /**
     * The user's score is text while totalScore and maxScore are ints, so comparing them means
     * parsing this one first.
     */
    private String score;
    private int totalScore;
    private int maxScore;
    private int defeat;
    /**
     * Both counts read 0 when never set. A rate built from them must guard a zero total and avoid
     * integer division: 45 right of 50 gives 45 / 50 = 0 in int arithmetic but 0.9 in floating
     * point. In ints, 45 / 0 throws ArithmeticException.
     */
    private int rightAnswerCount;
    private int totalQuestionCount;
    /**
     * Kept as text like score, and diff below is text too, so neither can be used in arithmetic
     * without parsing.
     */
    private String allAverage;
    private String diff;
    /**
     * A long whose unit this class does not fix; it is 0 when never set.
     */
    private long totalTime;
    private List<XCZTReportEntity.ExtendListBean> extendList;
    /**
     * Per-question-type data reused from the past-paper detail model, so a change to that nested
     * class changes this report as well.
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

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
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

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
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

    public List<XCZTReportEntity.ExtendListBean> getExtendList() {
        return extendList;
    }

    public void setExtendList(List<XCZTReportEntity.ExtendListBean> extendList) {
        this.extendList = extendList;
    }

    public List<XCZhenTiDetailEntity.QuestionTypeDTOListBean> getQuestionTypeDTOList() {
        return questionTypeDTOList;
    }

    public void setQuestionTypeDTOList(List<XCZhenTiDetailEntity.QuestionTypeDTOListBean> questionTypeDTOList) {
        this.questionTypeDTOList = questionTypeDTOList;
    }
}
