package com.calravex.cyvelor.base;

/**
 * 网络回调
 */
public interface MyJsonCallBack {

    /**
     * 网络请求成功
     * @param resultCode
     * @param response
     */
    void onSuccess(int resultCode,String response);

    /**
     * 网络请求失败
     * @param resultCode
     * @param e
     */
    void onFailed(int resultCode, Exception e);

}
