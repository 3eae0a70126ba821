/*
 * Tells the past-paper screen that the answer of a question changed; content is a preview of the
 * answer (its text or first picture), when given.
 */
package com.calravex.cyvelor.app.shenlun.event;

public class IsContentChangeEvent {
    private boolean isChange;
    private long questionId;
    private String content;

    public IsContentChangeEvent(long questionId, boolean isChange) {
        this.questionId = questionId;
        this.isChange = isChange;
    }

    public IsContentChangeEvent(boolean isChange, long questionId, String content) {
        this.isChange = isChange;
        this.questionId = questionId;
        this.content = content;
    }

    public boolean isChange() {
        return isChange;
    }

    public long getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }
}
