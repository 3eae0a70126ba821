/*
 * The user's memberships.
 */
package com.calravex.cyvelor.entity;

import cyvelor.calravex.com.xclibrary.vip.mvp.model.SLMyVipEntity;

/**
 * Wraps the library's SLMyVipEntity as the single result; getResult returns null until setResult
 * has run.
 */
public class MyVipEntity {
    private SLMyVipEntity result;

    public SLMyVipEntity getResult() {
        return result;
    }

    public void setResult(SLMyVipEntity result) {
        this.result = result;
    }
}
