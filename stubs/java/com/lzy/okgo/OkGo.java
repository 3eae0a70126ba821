/* Stand-in for OkGo 3.x (com.lzy.okgo): the global setup chain the app runs once in its
 * Application. It keeps the application, the shared OkHttpClient and the defaults it is given;
 * the app sends no requests through OkGo itself. */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application mContext;
    private OkHttpClient mOkHttpClient;
    private CacheMode mCacheMode;
    private long mCacheTime;
    private int mRetryCount;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        mContext = app;
        return this;
    }

    public Application getContext() {
        return mContext;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return this;
    }

    /**
     * Cache lifetime in milliseconds; -1 means it never expires.
     */
    public OkGo setCacheTime(long cacheTime) {
        mCacheTime = cacheTime;
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        mRetryCount = retryCount;
        return this;
    }
}
