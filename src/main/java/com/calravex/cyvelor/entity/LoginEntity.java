/*
 * Request to log in with a phone number and password; appName and deviceType name the client.
 */
package com.calravex.cyvelor.entity;

public class LoginEntity {
    private String username;
    private String password;
    private String appName;
    private String deviceType;

    /**
     * The empty constructor leaves all four fields null, to be filled in through the setters.
     */
    public LoginEntity() {
    }

    /**
     * All four parameters are Strings, so passing them in the wrong order still compiles; the
     * order is username, password, appName, deviceType.
     */
    public LoginEntity(String username, String password, String appName, String deviceType) {
        this.username = username;
        this.password = password;
        this.appName = appName;
        this.deviceType = deviceType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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
