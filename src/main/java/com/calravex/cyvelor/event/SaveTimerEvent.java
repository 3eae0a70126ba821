/*
 * Three flags, isFinish, goManualWork and isSaveTimer, are fixed by the constructor. After that
 * they are only read through the getters, since there are no setters.
 */
package com.calravex.cyvelor.event;

public class SaveTimerEvent {
    private boolean isFinish;
    private boolean goManualWork;
    private boolean isSaveTimer;

    public boolean isFinish() {
        return isFinish;
    }

    public boolean isGoManualWork() {
        return goManualWork;
    }

    public boolean isSaveTimer() {
        return isSaveTimer;
    }

    public SaveTimerEvent(boolean isFinish, boolean goManualWork,boolean isSaveTimer) {
        this.isFinish = isFinish;
        this.goManualWork=goManualWork;
        this.isSaveTimer=isSaveTimer;
    }
}
