/*
 * Answers of a current-politics paper sent to save or submit it.
 */
package cyvelor.calravex.com.xclibrary.current.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Carries only the record id, progress, time and answers. It shares names with QuestionsEntity but
 * no type, so filling it from one means copying each value field by field.
 */
public class QuestionsSyncEntity implements Serializable {
    private long paperRecordId;
    private int finishNumber;
    private int userTime;
    private List<QuestionsBean> questions;

    public long getPaperRecordId() {
        return paperRecordId;
    }

    public void setPaperRecordId(long paperRecordId) {
        this.paperRecordId = paperRecordId;
    }

    public int getFinishNumber() {
        return finishNumber;
    }

    public void setFinishNumber(int finishNumber) {
        this.finishNumber = finishNumber;
    }

    public int getUserTime() {
        return userTime;
    }

    public void setUserTime(int userTime) {
        this.userTime = userTime;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * Keeps just the question id and the chosen answers. The nested types of QuestionsEntity are
     * distinct classes, so each question has to be rebuilt as this type.
     */
    public static class QuestionsBean implements Serializable {
        private long questionId;
        private List<Integer> userAnswers;

        public long getQuestionId() {
            return questionId;
        }

        public void setQuestionId(long questionId) {
            this.questionId = questionId;
        }

        public List<Integer> getUserAnswers() {
            return userAnswers;
        }

        /**
         * Stores the caller's list itself, so changing that list after the call changes what this
         * object holds.
         */
        public void setUserAnswers(List<Integer> userAnswers) {
            this.userAnswers = userAnswers;
        }
    }
}
