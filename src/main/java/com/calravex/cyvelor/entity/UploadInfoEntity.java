/*
 * The tag of a picture cell: its action ("add", "view", "del") and position.
 */
package com.calravex.cyvelor.entity;

public class UploadInfoEntity {
    private String action;
    private int position;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
