/*
 * Sends the app's plain HTTP requests through the one OkHttpClient the Application hands to
 * OkHttpUtils, so they share its timeouts and interceptors. Each request carries the session token
 * in a "token" header when the user is logged in; the overloads with a trailing token argument send
 * that value instead. Results reach the JsonCallBack on the main thread: the body text (for
 * downLoadFile the saved file's path) to onSuccess, an IO error or a non-2xx answer to onFailed,
 * after a toast unless isOpenToast is off. An answer that signed the user out (marked with
 * HEADER_SIGNED_OUT) also goes to onFailed, without the toast. Cancelled requests report nothing.
 */
package com.qualatec.commonlibrary.utils;

import android.os.Handler;
import android.os.Looper;

import com.qualatec.commonlibrary.JsonCallBack;
import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.global.CommonGlobal;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final String HEADER_TOKEN = "token";
    /** Set on an answer that signed the user out, by the interceptor that does it. */
    public static final String HEADER_SIGNED_OUT = "Signed-Out";

    /**
     * Whether a failure also shows a toast; on by default.
     */
    private boolean mOpenToast = true;

    public boolean isOpenToast() {
        return mOpenToast;
    }

    public void setOpenToast(boolean openToast) {
        mOpenToast = openToast;
    }

    public void doGet(String url, JsonCallBack callBack) {
        doGet(null, url, callBack, null);
    }

    public void doGet(String url, JsonCallBack callBack, String token) {
        doGet(null, url, callBack, token);
    }

    /**
     * A GET tagged with tag, so cancel(tag) can stop it.
     */
    public void doGet(Object tag, String url, JsonCallBack callBack, String token) {
        send(newRequest(url, token).tag(tag).get().build(), callBack);
    }

    /**
     * A GET for a web page; the HTML text goes to onSuccess.
     */
    public void doGetForHtml(String url, JsonCallBack callBack) {
        send(newRequest(url, null).header("Accept", "text/html").get().build(), callBack);
    }

    /**
     * A POST with an empty form body.
     */
    public void doPost(String url, JsonCallBack callBack) {
        send(newRequest(url, null).post(formBody(null)).build(), callBack);
    }

    /**
     * A POST of the parameters as a form (application/x-www-form-urlencoded).
     */
    public void doPost(String url, Map<String, String> params, JsonCallBack callBack) {
        send(newRequest(url, null).post(formBody(params)).build(), callBack);
    }

    /**
     * A POST of the JSON text as it is (application/json).
     */
    public void doPost(String url, String json, JsonCallBack callBack, String token) {
        send(newRequest(url, token).post(RequestBody.create(JSON, json)).build(), callBack);
    }

    /**
     * A PUT with an empty form body.
     */
    public void doPut(String url, JsonCallBack callBack) {
        send(newRequest(url, null).put(formBody(null)).build(), callBack);
    }

    /**
     * A PUT of the parameters as a form.
     */
    public void doPut(String url, Map<String, String> params, JsonCallBack callBack, String token) {
        send(newRequest(url, token).put(formBody(params)).build(), callBack);
    }

    /**
     * Cancels the requests tagged with tag that are queued or running.
     */
    public void cancel(Object tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * Saves the body of a GET as dir/fileName (creating dir) and passes the file's path to
     * onSuccess.
     */
    public void downLoadFile(String url, final String dir, final String fileName, final JsonCallBack callBack) {
        Request request = newRequest(url, null).get().build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailed(call, callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.header(HEADER_SIGNED_OUT) != null) {
                        // the sign-out shows its own message, so no failure toast
                        MAIN_HANDLER.post(() -> {
                            if (!call.isCanceled()) {
                                callBack.onFailed(new IOException("signed out"));
                            }
                        });
                        return;
                    }
                    if (!response.isSuccessful()) {
                        postFailed(call, callBack, new IOException("HTTP " + response.code()));
                        return;
                    }
                    File folder = new File(dir);
                    folder.mkdirs();
                    File file = new File(folder, fileName);
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                    postSuccess(call, callBack, file.getAbsolutePath());
                } catch (IOException e) {
                    postFailed(call, callBack, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private Request.Builder newRequest(String url, String token) {
        Request.Builder builder = new Request.Builder().url(url);
        String value = token != null ? token : BaseApplication.getUserToken();
        if (value != null) {
            builder.header(HEADER_TOKEN, value);
        }
        return builder;
    }

    private static RequestBody formBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    private void send(Request request, final JsonCallBack callBack) {
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailed(call, callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (response.header(HEADER_SIGNED_OUT) != null) {
                        // the sign-out shows its own message, so no failure toast
                        MAIN_HANDLER.post(() -> {
                            if (!call.isCanceled()) {
                                callBack.onFailed(new IOException("signed out"));
                            }
                        });
                    } else if (response.isSuccessful()) {
                        postSuccess(call, callBack, body);
                    } else {
                        postFailed(call, callBack, new IOException("HTTP " + response.code()));
                    }
                } catch (IOException e) {
                    postFailed(call, callBack, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void postSuccess(final Call call, final JsonCallBack callBack, final String result) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callBack.onSuccess(result);
                }
            }
        });
    }

    private void postFailed(final Call call, final JsonCallBack callBack, final Exception e) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                if (mOpenToast) {
                    ToastUtil.showShortToast(CommonGlobal.getApplicationContext(), "网络请求失败，请稍后重试");
                }
                callBack.onFailed(e);
            }
        });
    }
}
