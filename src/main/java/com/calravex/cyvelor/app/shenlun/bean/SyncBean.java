/*
 * A special question's answer as saved or submitted: the text, the picture names (comma
 * separated) and the correction wanted (intelligenceStatus 1 smart, 2 by a teacher). The plan and
 * task ids are sent only when set.
 */
package com.calravex.cyvelor.app.shenlun.bean;

public class SyncBean {
    private long essayQuestionId;
    private String userAnswer;
    private String userImages;
    private int type;
    private int intelligenceStatus;
    private Long planId;
    private Long taskId;

    public long getEssayQuestionId() {
        return essayQuestionId;
    }

    public void setEssayQuestionId(long essayQuestionId) {
        this.essayQuestionId = essayQuestionId;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIntelligenceStatus() {
        return intelligenceStatus;
    }

    public void setIntelligenceStatus(int intelligenceStatus) {
        this.intelligenceStatus = intelligenceStatus;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }
}
