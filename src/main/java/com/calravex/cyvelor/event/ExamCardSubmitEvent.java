/*
 * Wraps one submitFlag set at construction; there is no no-argument constructor, so every caller
 * must choose the flag.
 */
package com.calravex.cyvelor.event;

public class ExamCardSubmitEvent {
    private boolean submitFlag;

    public ExamCardSubmitEvent(boolean submitFlag) {
        this.submitFlag = submitFlag;
    }

    public boolean isSubmitFlag() {
        return submitFlag;
    }

    public void setSubmitFlag(boolean submitFlag) {
        this.submitFlag = submitFlag;
    }
}
