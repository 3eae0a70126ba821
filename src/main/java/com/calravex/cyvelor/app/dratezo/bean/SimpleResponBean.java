/*
 * The plain server reply: status 200 on success.
 */
package com.calravex.cyvelor.app.dratezo.bean;

public class SimpleResponBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
