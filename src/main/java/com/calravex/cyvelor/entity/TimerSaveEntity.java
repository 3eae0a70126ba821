/*
 * Request that records study time in seconds; relationType says what relationId is.
 */
package com.calravex.cyvelor.entity;

/**
 * Carries one study-time record to send: the item it belongs to, given by relationId read together
 * with relationType, and how long the study lasted.
 */
public class TimerSaveEntity {
    private String relationId;
    private int relationType;
    /**
     * Seconds as a long: for example, 2 min 30 s is 150.
     */
    private long duration;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
