/* Stand-in for the Getui push SDK (com.igexin.sdk.PushManager), a push service: no push server
 * is reached, so no client id is ever assigned and no message arrives. A test can hand a
 * message to the app's GTIntentService subclass by calling its onReceiveMessageData. */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager sInstance = new PushManager();

    public static PushManager getInstance() {
        return sInstance;
    }

    private PushManager() {
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        // no push server to connect to
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
        // nothing will be delivered to the service
    }

    /**
     * Null: the push server never assigned this device a client id.
     */
    public String getClientid(Context context) {
        return null;
    }
}
