/*
 * Asks the page of one past-paper question to save its answer; outFlag is set when the paper is
 * being left.
 */
package com.calravex.cyvelor.app.shenlun.event;

public class SaveActionEvent {
    private long questionId;
    private boolean outFlag;

    public SaveActionEvent(long questionId, boolean outFlag) {
        this.questionId = questionId;
        this.outFlag = outFlag;
    }

    public long getQuestionId() {
        return questionId;
    }

    public boolean isOutFlag() {
        return outFlag;
    }
}
