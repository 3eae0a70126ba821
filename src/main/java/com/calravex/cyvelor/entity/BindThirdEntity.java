/*
 * Request to bind a third-party account ("QQ" or "WeChat") by its union id.
 */
package com.calravex.cyvelor.entity;

public class BindThirdEntity {
    private String token;
    private String thirdAccount;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }
}
