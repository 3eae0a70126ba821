/*
 * Holds two flags, isJieXi and isPiGai, and a long commitSuccessID. All are fixed by the
 * constructor and exposed only through getters.
 */
package com.calravex.cyvelor.event;

public class ZhenTiGoToRgpgEvent {
    private boolean isJieXi;
    private  boolean isPiGai;
    private long commitSuccessID;


    public long getCommitSuccessID() {
        return commitSuccessID;
    }

    public boolean isJieXi() {
        return isJieXi;
    }

    public boolean isPiGai() {
        return isPiGai;
    }

    public ZhenTiGoToRgpgEvent(boolean isJieXi, boolean isPiGai,long commitSuccessID) {
        this.isJieXi = isJieXi;
        this.isPiGai=isPiGai;
        this.commitSuccessID=commitSuccessID;
    }
}
