/*
 * Updates the special question opened last in the list: its new status, and when not 0 its answer
 * record id and essay type.
 */
package com.calravex.cyvelor.app.shenlun.event;

public class ListUpdateEvent {
    private byte status;
    private long recordId;
    private int type;

    public ListUpdateEvent(byte status) {
        this.status = status;
    }

    public ListUpdateEvent(byte status, long recordId, int type) {
        this.status = status;
        this.recordId = recordId;
        this.type = type;
    }

    public byte getStatus() {
        return status;
    }

    public long getRecordId() {
        return recordId;
    }

    public int getType() {
        return type;
    }
}
