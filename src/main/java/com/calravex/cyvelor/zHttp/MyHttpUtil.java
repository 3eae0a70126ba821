/*
 * One request to a full URL whose JSON answer is parsed into T, the type argument of the anonymous
 * subclass (String: the body as it is), and handed to onDataSuccess on the main thread. onComplete
 * follows every request, with false when it failed (network error or a non-2xx answer). Like the
 * app's other plain requests, it goes through the shared OkHttp client and carries the session
 * token in a "token" header when the user is logged in.
 */
package com.calravex.cyvelor.zHttp;

import android.os.Handler;
import android.os.Looper;

import com.qualatec.commonlibrary.base.BaseApplication;
import com.qualatec.commonlibrary.parse.JsonMananger;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class MyHttpUtil<T> {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String mUrl;

    public MyHttpUtil(String url) {
        mUrl = url;
    }

    public abstract void onDataSuccess(T t);

    /**
     * Called after every request; isOk is false when it failed.
     */
    public void onComplete(boolean isOk) {
    }

    public void doGet() {
        send(newRequest().get());
    }

    /**
     * A POST with an empty body.
     */
    public void doPost() {
        send(newRequest().post(new FormBody.Builder().build()));
    }

    /**
     * A POST of the JSON text.
     */
    public void doPost(String json) {
        send(newRequest().post(RequestBody.create(JSON, json)));
    }

    /**
     * A POST of the parameters as a form.
     */
    public void doPost(Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        send(newRequest().post(form.build()));
    }

    /**
     * A PUT of the JSON text.
     */
    public void doPut(String json) {
        send(newRequest().put(RequestBody.create(JSON, json)));
    }

    public void doDelete() {
        send(newRequest().delete());
    }

    private Request.Builder newRequest() {
        Request.Builder builder = new Request.Builder().url(mUrl);
        String token = BaseApplication.getUserToken();
        if (token != null) {
            builder.header("token", token);
        }
        return builder;
    }

    private void send(Request.Builder request) {
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(false, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        complete(true, body);
                    } else {
                        complete(false, null);
                    }
                } catch (IOException e) {
                    complete(false, null);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void complete(final boolean isOk, final String body) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (isOk) {
                    onDataSuccess(parse(body));
                }
                onComplete(isOk);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private T parse(String body) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) body;
        }
        Class<?> clazz = type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        return (T) JsonMananger.jsonToBean(body, clazz);
    }
}
