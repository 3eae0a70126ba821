/*
 * The server's reply to an Alipay order: result is the signed order string handed to the SDK.
 */
package com.calravex.cyvelor.entity;

public class AlipayEntity {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
