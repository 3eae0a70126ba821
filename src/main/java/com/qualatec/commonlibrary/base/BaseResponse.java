/*
 * Server answer whose result is a single string.
 */
package com.qualatec.commonlibrary.base;

public class BaseResponse {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
