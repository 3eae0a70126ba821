/*
 * The reply to a submitted essay answer: result is the new answer record's id.
 */
package com.calravex.cyvelor.app.shenlun.bean;

public class SLCommitBean {
    private long result;

    public long getResult() {
        return result;
    }

    public void setResult(long result) {
        this.result = result;
    }
}
