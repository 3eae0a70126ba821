/*
 * Answers sent to save or submit a practice set or paper: the answer cards, the time, the
 * current question and the type.
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * questionList and gettime start as null and the numbers as 0 until set. Serializing the bean also
 * serializes each CardEntity in questionList, so the elements' class must be Serializable too, or
 * writing the bean fails.
 */
public class SaveEaiBean implements Serializable {
    private List<CardEntity> questionList;
    /**
     * An int, while EAIBrushBean's totalTime is a long, so filling this from that bean needs an
     * (int) cast.
     */
    private int totalTime;
    private String gettime;
    private long currentQuestionId;
    private int sort;
    private long typeId;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<CardEntity> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<CardEntity> questionList) {
        this.questionList = questionList;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public String getGettime() {
        return gettime;
    }

    public void setGettime(String gettime) {
        this.gettime = gettime;
    }

    public long getCurrentQuestionId() {
        return currentQuestionId;
    }

    public void setCurrentQuestionId(long currentQuestionId) {
        this.currentQuestionId = currentQuestionId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }
}
