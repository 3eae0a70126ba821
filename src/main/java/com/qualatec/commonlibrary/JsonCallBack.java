/*
 * Result of one HttpUtil request, delivered on the main thread: the response body (or, for
 * downloads, the saved file's path) to onSuccess, a network error or non-2xx answer to onFailed.
 * It is an abstract class with a no-argument constructor, so Java `new JsonCallBack() {...}` and
 * Kotlin `object : JsonCallBack() {...}` both implement it.
 */
package com.qualatec.commonlibrary;

public abstract class JsonCallBack {

    public abstract void onSuccess(String result);

    public abstract void onFailed(Exception e);
}
