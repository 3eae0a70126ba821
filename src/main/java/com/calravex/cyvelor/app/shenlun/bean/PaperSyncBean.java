/*
 * A past-paper question's answer as saved: the text and the picture names, comma separated.
 * Posted on EventBus for the paper screen to save.
 */
package com.calravex.cyvelor.app.shenlun.bean;

public class PaperSyncBean {
    private long paperId;
    private long essayQuestionId;
    private int type;
    private String userAnswer;
    private String userImages;

    public long getPaperId() {
        return paperId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public long getEssayQuestionId() {
        return essayQuestionId;
    }

    public void setEssayQuestionId(long essayQuestionId) {
        this.essayQuestionId = essayQuestionId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getUserImages() {
        return userImages;
    }

    public void setUserImages(String userImages) {
        this.userImages = userImages;
    }
}
