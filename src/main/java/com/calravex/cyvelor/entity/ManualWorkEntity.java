/*
 * Request to have an answer record corrected by a teacher.
 */
package com.calravex.cyvelor.entity;

public class ManualWorkEntity {
    private long recordId;
    private int recordType;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }
}
