/*
 * One answer card of a question: the user's and the right answer, the question's number and id
 * and the time spent on it. Posted on EventBus when an answer changes (isJump: move on to the next
 * question).
 */
package cyvelor.calravex.com.xclibrary.eai.mvp.model;

import java.io.Serializable;

public class CardEntity implements Serializable {
    private String userAnswer;
    private String rightAnswer;
    private int qusetionNum;
    private long questionId;
    private long oneTime;
    private boolean isJump;

    public CardEntity(String userAnswer, String rightAnswer) {
        this.userAnswer = userAnswer;
        this.rightAnswer = rightAnswer;
    }

    public CardEntity(String userAnswer, String rightAnswer, int qusetionNum) {
        this.userAnswer = userAnswer;
        this.rightAnswer = rightAnswer;
        this.qusetionNum = qusetionNum;
    }

    public CardEntity(String userAnswer, int qusetionNum, long questionId, long oneTime) {
        this.userAnswer = userAnswer;
        this.qusetionNum = qusetionNum;
        this.questionId = questionId;
        this.oneTime = oneTime;
    }

    public CardEntity(boolean isJump, String userAnswer, int qusetionNum, long questionId, long oneTime) {
        this.isJump = isJump;
        this.userAnswer = userAnswer;
        this.qusetionNum = qusetionNum;
        this.questionId = questionId;
        this.oneTime = oneTime;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public int getQusetionNum() {
        return qusetionNum;
    }

    public void setQusetionNum(int qusetionNum) {
        this.qusetionNum = qusetionNum;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public long getOneTime() {
        return oneTime;
    }

    public void setOneTime(long oneTime) {
        this.oneTime = oneTime;
    }

    public boolean isJump() {
        return isJump;
    }

    public void setJump(boolean isJump) {
        this.isJump = isJump;
    }

    /** The question's number, as callers that spell it questionNum read it. */
    public int getQuestionNum() {
        return qusetionNum;
    }
}
