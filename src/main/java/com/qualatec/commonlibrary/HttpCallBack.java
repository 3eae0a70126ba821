/*
 * String callback for OkHttpUtils requests: the body arrives as a String in onResponse(String,
 * int), failures in onError(Call, Exception, int), both on the main thread.
 */
package com.qualatec.commonlibrary;

import com.zhy.http.okhttp.callback.StringCallback;

public abstract class HttpCallBack extends StringCallback {
}
