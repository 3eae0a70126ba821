/*
 * The plain server reply: status 200 on success, with a message to show.
 */
package com.calravex.cyvelor.entity;

public class BaseEntity {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
