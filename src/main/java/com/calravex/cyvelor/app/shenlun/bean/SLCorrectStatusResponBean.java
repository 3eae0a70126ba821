/*
 * Whether the user can still get a free correction.
 */
package com.calravex.cyvelor.app.shenlun.bean;

public class SLCorrectStatusResponBean {
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
