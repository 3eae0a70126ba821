/*
 * Request for an SMS code token (mobile and type), then for the code itself (mobile, token,
 * timestamp and the sign over them).
 */
package com.calravex.cyvelor.entity;

public class RqCaptchaTokenEntity {
    private String mobile;
    private String type;
    private String token;
    private String timestamp;
    private String sign;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
