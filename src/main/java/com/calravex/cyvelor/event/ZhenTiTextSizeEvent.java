/*
 * Carries an int testSize plus paperId, planId and taskID; each field is set only by a
 * constructor.
 */
package com.calravex.cyvelor.event;

public class ZhenTiTextSizeEvent {
    int testSize;
    long paperId;
    long planId;
    long taskID;


    /**
     * Sets only testSize, so the three ids stay at zero.
     */
    public ZhenTiTextSizeEvent(int testSize) {
        this.testSize = testSize;
    }
    public ZhenTiTextSizeEvent(int testSize,long paperId,long planId,long taskID)
    {
        this.testSize = testSize;
        this.paperId=paperId;
        this.planId=planId;
        this.taskID=taskID;
    }

    public long getPaperId() {
        return paperId;
    }

    public long getPlanId() {
        return planId;
    }

    public long getTaskID() {
        return taskID;
    }

    public int getTestSize() {
        return testSize;
    }
}
