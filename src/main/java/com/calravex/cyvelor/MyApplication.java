package com.calravex.cyvelor;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bumptech.glide.request.target.ViewTarget;
import com.calravex.cyvelor.broadcast.ForceOfflineReceiver;
import com.calravex.cyvelor.entity.BaseEntity;
import com.calravex.cyvelor.entity.PushEntity;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.base.BaseCode;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.qualatec.commonlibrary.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.LitePal;

/**
 * 描述：APP的Application
 */
public class MyApplication extends BaseApplication {
    /** Push messages that arrived with no activity in front; MainActivity shows each in a PushDialog. */
    public static List<PushEntity> mPushList = new ArrayList<>();
    /** The reading text size, loaded by MainActivity from SharedPreferencesUtils under textSizeKey. */
    public static int textSize = 2;
    public static String textSizeKey = "textSize";
    /** Cleared when a user logs in. */
    public static boolean ISCHANGE = false;
    /** Set when the account was logged in elsewhere and this device was forced offline. */
    public static boolean isRemoteLogin = false;

    private static Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        try {
            // Glide keeps its request in this tag, so that adapters may set their own view tags
            ViewTarget.setTagId(R.id.glide_tag);
        } catch (IllegalArgumentException alreadySet) {
            // set by an earlier start in the same process
        }
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // what 0: a push message's JSON, queued for MainActivity
                if (msg.what == 0 && msg.obj instanceof String) {
                    PushEntity pushEntity = JsonMananger.jsonToBean((String) msg.obj, PushEntity.class);
                    if (pushEntity != null) {
                        mPushList.add(pushEntity);
                    }
                }
            }
        };
    }

    /**
     * The user's token, the forced sign-out, then the server setting: where the system property app.server is set (e.g. http://127.0.0.1:8080),
     * every request's scheme, host and port become its value, path and query kept.
     */
    @Override
    protected void initOkHttpNetworkInterceptor() {
        // every request carries the logged-in user's token, read when it is sent, unless it has one
        mOkHttpBuilder.addInterceptor(chain -> {
            Request request = chain.request();
            // the stored token is read only when none is in memory (getUserToken also stores it)
            String token = TextUtils.isEmpty(TOKEN) ? getUserToken() : TOKEN;
            if (token != null && request.header(HttpUtil.HEADER_TOKEN) == null) {
                request = request.newBuilder().header(HttpUtil.HEADER_TOKEN, token).build();
            }
            return chain.proceed(request);
        });
        // an answer saying the login is over (timed out, expired, used on another device) signs the user out;
        // it is marked, so that HttpUtil hands it to its caller as a failure
        mOkHttpBuilder.addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            // such answers are short: a longer body (a download) is not read whole and parses to nothing
            BaseEntity answer = JsonMananger.jsonToBean(response.peekBody(4096).string(), BaseEntity.class);
            if (answer != null && (answer.getStatus() == BaseCode.OVERTIME || answer.getStatus() == BaseCode.TIMEOUTLOGIN
                    || answer.getStatus() == BaseCode.OTHERLOGIN)) {
                getContext().sendBroadcast(new Intent(getContext(), ForceOfflineReceiver.class)
                        .putExtra("code", answer.getStatus()).putExtra("msg", answer.getMessage()));
                return response.newBuilder().header(HttpUtil.HEADER_SIGNED_OUT, "true").build();
            }
            return response;
        });
        String server = System.getProperty("app.server");
        if (TextUtils.isEmpty(server)) {
            return;
        }
        final HttpUrl target = HttpUrl.get(server);
        mOkHttpBuilder.addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        });
    }

    public static void sendMessage(Message msg) {
        mHandler.sendMessage(msg);
    }
}
