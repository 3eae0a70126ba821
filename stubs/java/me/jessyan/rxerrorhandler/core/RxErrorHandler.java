/* Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler): the app-wide handler of Rx errors. */
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class RxErrorHandler {
    private final Context mContext;
    private final ResponseErrorListener mListener;

    public RxErrorHandler(Context context, ResponseErrorListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Hands an error from a subscriber to the listener.
     */
    public void handleError(Throwable t) {
        mListener.handleResponseError(mContext, t);
    }
}
