/*
 * The QQ account behind an access token.
 */
package com.calravex.cyvelor.entity;

public class ThreeQQEntity {
    private String unionid;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
