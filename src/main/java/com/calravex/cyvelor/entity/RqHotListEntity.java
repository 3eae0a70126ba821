/*
 * Request for the article columns under a parent column (null for the top level).
 */
package com.calravex.cyvelor.entity;

public class RqHotListEntity {
    private String sysId;

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }
}
