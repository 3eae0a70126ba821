/* Stand-in for LitePal 1.x (org.litepal.crud.async.SaveExecutor): the handle of a save running
 * on a background thread; the listener hears its result on the main thread, also when it is
 * set after the save has finished. */
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.SaveCallback;

public class SaveExecutor {

    private SaveCallback mCallback;
    private boolean mFinished;
    private boolean mSuccess;

    public void listen(SaveCallback callback) {
        synchronized (this) {
            mCallback = callback;
            if (!mFinished) {
                return;
            }
        }
        deliver(callback, mSuccess);
    }

    /**
     * Called by the background save when it is done.
     */
    public void finish(boolean success) {
        SaveCallback callback;
        synchronized (this) {
            mFinished = true;
            mSuccess = success;
            callback = mCallback;
        }
        if (callback != null) {
            deliver(callback, success);
        }
    }

    private static void deliver(final SaveCallback callback, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(success);
            }
        });
    }
}
