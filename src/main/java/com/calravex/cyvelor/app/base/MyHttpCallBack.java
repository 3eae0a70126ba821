/*
 * Callback pair that receives either a request's raw response text or its exception.
 */
package com.calravex.cyvelor.app.base;

public interface MyHttpCallBack {
    void onSuccess(String response);
    void onFailed(Exception e);
}
