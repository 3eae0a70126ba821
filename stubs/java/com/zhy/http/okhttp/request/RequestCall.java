/* Stand-in for okhttputils 2.x (com.zhy.http.okhttp.request.RequestCall): sends a built request
 * asynchronously with OkHttpUtils' client. The callback parses the response on the network
 * thread; onResponse and onError are delivered on the main thread. */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    /**
     * Request id handed to the callbacks; no caller sets one, so it is always 0.
     */
    private static final int ID = 0;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final Request mRequest;

    public RequestCall(Request request) {
        mRequest = request;
    }

    /**
     * Unlike okhttputils, this execute calls no onBefore or onAfter around the request. Only
     * parseNetworkResponse, onResponse and onError are used, so hooks a callback overrides
     * elsewhere are never reached.
     */
    public <T> void execute(final Callback<T> callback) {
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(mRequest);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendError(callback, call, new IOException("Canceled"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendError(callback, call, new IOException("Request failed with HTTP " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, ID);
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, ID);
                        }
                    });
                } catch (Exception e) {
                    sendError(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void sendError(final Callback<?> callback, final Call call, final Exception e) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
            }
        });
    }
}
