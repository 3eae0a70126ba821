/*
 * Request that registers the device's push client id.
 */
package com.calravex.cyvelor.entity;

public class RqUploadMsgIdEntity {
    private String clientid;

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }
}
