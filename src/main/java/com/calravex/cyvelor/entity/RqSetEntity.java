/*
 * Request to set the user's password.
 */
package com.calravex.cyvelor.entity;

/**
 * The no-argument constructor leaves password null; the one-argument constructor sets it in a
 * single step, the same as calling setPassword.
 */
public class RqSetEntity {
    private String password;

    public RqSetEntity() {
    }

    public RqSetEntity(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
