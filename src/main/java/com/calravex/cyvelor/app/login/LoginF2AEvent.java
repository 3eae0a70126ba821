/*
 * Asks the login screen to sign in through a third party: 1 WeChat, 2 QQ.
 */
package com.calravex.cyvelor.app.login;

public class LoginF2AEvent {

    private final int type;

    public LoginF2AEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
