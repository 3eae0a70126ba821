/*
 * What a third-party sign-in gives: the access token and the union id.
 */
package com.calravex.cyvelor.entity;

public class ShareSdkAuthEntity {
    private String token;
    private String unionid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
