/*
 * Request to log in (or sign up) with a phone number and an SMS code; name is the masked number
 * shown as the new user's name, appName and deviceType name the client.
 */
package com.calravex.cyvelor.entity;

public class RegEntity {
    private String password;
    private String username;
    private String name;
    private String validCode;
    private String appName;
    private String deviceType;

    public RegEntity() {
    }

    public RegEntity(String password, String username, String name, String validCode, String appName, String deviceType) {
        this.password = password;
        this.username = username;
        this.name = name;
        this.validCode = validCode;
        this.appName = appName;
        this.deviceType = deviceType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
