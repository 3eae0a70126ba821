/*
 * Application base that configures shared libraries once and holds the login session. A static
 * block installs SmartRefreshLayout defaults for every layout, and onCreate sets up AutoSize and
 * one OkHttp client shared by OkHttpUtils and OkGo, then publishes the context to CommonGlobal.
 * The static TOKEN, LOGINID and TIMESTAMP fields are memory caches mirrored in storage through
 * SPUtil. Their getters read CommonGlobal's context, so onCreate must have run first.
 */
package com.qualatec.commonlibrary.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.jzvd.Jzvd;

import com.qualatec.commonlibrary.global.CommonGlobal;
import com.qualatec.commonlibrary.utils.SPUtil;
import com.qualatec.commonlibrary.utils.TUtils;
import com.qualatec.commonlibrary.widget.ClassicsFooter;
import com.qualatec.commonlibrary.widget.ClassicsHeader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import okhttp3.OkHttpClient;

/**
 * 描述：外层APP的基类Application
 */
public class BaseApplication extends me.jessyan.art.base.BaseApplication{
    /**
     * Set in onCreate; getContext returns null before that.
     */
    private static Context mContext;
    public static String TOKEN;
    public static String LOGINID;
    public static long TIMESTAMP;

    static {
        //设置全局的默认配置
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Every SmartRefreshLayout starts with load-more off, content disabled during
                // refresh and load, and the footer following when there is no more data or loading
                // has finished.
                layout.setDisableContentWhenRefresh(true)
                        .setEnableAutoLoadMore(false)
                        .setDisableContentWhenLoading(true)
                        .setEnableLoadMoreWhenContentNotFull(false)
                        .setEnableFooterFollowWhenNoMoreData(true)
                        .setEnableFooterFollowWhenLoadFinished(true)
                        .setEnableLoadMore(false);
            }
        });
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {

                // ClassicsHeader here is this library's widget class, not the SmartRefresh one.
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    public static final int ALL_PAGE_SIZE = 20;

    protected OkHttpClient.Builder mOkHttpBuilder;
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        Jzvd.SAVE_PROGRESS = true;//保存播放进度

        // Custom fragments are enabled, and AutoSize converts only in MM subunits, leaving dp and
        // sp unscaled.
        AutoSizeConfig.getInstance().setCustomFragment(true).
                getUnitsManager().
                setSupportSP(false).
                setSupportDP(false).
                setSupportSubunits(Subunits.MM);

        mOkHttpBuilder = new OkHttpClient.Builder();
        initOkHttpNetworkInterceptor();
        // Both timeouts are 10 seconds.
        mOkHttpBuilder
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS);

        // The same built client backs both OkHttpUtils and OkGo, so its timeouts apply to each.
        OkHttpClient okHttpClient = mOkHttpBuilder.build();
        //必须调用初始化
        OkHttpUtils.initClient(okHttpClient);

        //必须调用初始化
        OkGo.getInstance().init(this)
                .setOkHttpClient(okHttpClient)                          //全局的
                .setCacheMode(CacheMode.NO_CACHE)             //全局统一缓存模式，默认不使用缓存，可以不传
                .setCacheTime(-1L)   //全局统一缓存时间，默认永不过期，可以不传
                .setRetryCount(3);

        // This must stay in onCreate, because the session getters and setters below read
        // CommonGlobal.getApplicationContext().
        CommonGlobal.setApplicationContext(this);
    }

    public static String KEY_TIMESTAMP = "timestamp";
    public static String KEY_LOGINID = "loginId";
    public static String KEY_TOKEN = "token";

    /**
     * Returns the in-memory token and writes it back to storage on each call; otherwise it loads
     * the token from storage, caches it if non-empty, and maps an empty or missing value to null.
     */
    public static String getUserToken() {
        String token = null;
        if (!TextUtils.isEmpty(TOKEN)) {
            SPUtil.put(CommonGlobal.getApplicationContext(), KEY_TOKEN, TOKEN);
            token = TOKEN;
        } else {
            token = (String) SPUtil.get(CommonGlobal.getApplicationContext(), KEY_TOKEN, "");
            if (!TextUtils.isEmpty(token)) {
                TOKEN = token;
                token = TOKEN;
            } else {
                token = null;
            }
        }
        return token;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Writes memory and storage together; an empty string here makes isLogin false afterwards.
     */
    public static void setUserToken(String pToken) {
        TOKEN = pToken;
        SPUtil.put(CommonGlobal.getApplicationContext(), KEY_TOKEN, TOKEN);
    }

    /**
     * Same memory-then-storage lookup as getUserToken, for the login id.
     */
    public static String getUserLoginId() {
        String loginId = null;
        if (!TextUtils.isEmpty(LOGINID)) {
            SPUtil.put(CommonGlobal.getApplicationContext(), KEY_LOGINID, LOGINID);
            loginId = LOGINID;
        } else {
            loginId = (String) SPUtil.get(CommonGlobal.getApplicationContext(), KEY_LOGINID, "");
            if (!TextUtils.isEmpty(loginId)) {
                LOGINID = loginId;
                loginId = LOGINID;
            } else {
                loginId = null;
            }
        }
        return loginId;
    }

    /**
     * True only when both the stored login id and the argument pass TUtils.isValue and are equal;
     * for example "42" against a stored "42" gives true, and against no stored id gives false.
     */
    public static boolean getOneself(String accompanyId_other) {
        if (TUtils.isValue(getUserLoginId()) && TUtils.isValue(accompanyId_other)) {
            return accompanyId_other.equals(getUserLoginId());
        } else {
            return false;
        }
    }

    public static void setUserLoginId(String pLoginId) {
        LOGINID = pLoginId;
        SPUtil.put(CommonGlobal.getApplicationContext(), KEY_LOGINID, LOGINID);
    }

    /**
     * Zero means unset: a non-zero memory value is written back and returned, otherwise the stored
     * long (default 0) is read and cached when non-zero.
     */
    public static long getTimestamp() {
        long timestamp = 0;
        if (TIMESTAMP != 0) {
            SPUtil.put(CommonGlobal.getApplicationContext(), KEY_TIMESTAMP, TIMESTAMP);
            timestamp = TIMESTAMP;
        } else {
            timestamp = (long) SPUtil.get(CommonGlobal.getApplicationContext(), KEY_TIMESTAMP, (long) 0);
            if (timestamp != 0) {
                TIMESTAMP = timestamp;
                timestamp = TIMESTAMP;
            }
        }
        return timestamp;
    }

    /**
     * Logged in means getUserToken() yields a non-empty token, found either in memory or in
     * storage.
     */
    public static boolean isLogin() {
        if (!TextUtils.isEmpty(getUserToken())) {
            return true;
        }
        return false;
    }

    public static void setTimestamp(long pTimestamp) {
        TIMESTAMP = pTimestamp;
        SPUtil.put(CommonGlobal.getApplicationContext(), KEY_TIMESTAMP, TIMESTAMP);
    }

    protected void initOkHttpNetworkInterceptor() {}
}
