/*
 * Wraps one restFlag that is set at construction and can later be changed through setRestFlag;
 * there is no no-argument constructor.
 */
package com.calravex.cyvelor.event;

public class PracticeCardRestOrContinueEvent {
    private boolean restFlag;

    public PracticeCardRestOrContinueEvent(boolean restFlag) {
        this.restFlag = restFlag;
    }

    public boolean isRestFlag() {
        return restFlag;
    }

    public void setRestFlag(boolean restFlag) {
        this.restFlag = restFlag;
    }
}
