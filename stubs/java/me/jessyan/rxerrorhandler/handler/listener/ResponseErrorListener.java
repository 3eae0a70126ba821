/* Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler): what to do with an error. */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;
import android.util.Log;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);

    /** Logs the error; the app configures no listener of its own. */
    ResponseErrorListener LOG = new ResponseErrorListener() {
        @Override
        public void handleResponseError(Context context, Throwable t) {
            Log.w("RxErrorHandler", "request failed", t);
        }
    };
}
