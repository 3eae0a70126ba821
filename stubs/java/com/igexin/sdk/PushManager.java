/* Stand-in for the Getui push SDK (com.igexin.sdk.PushManager), a push service: no push server
 * is reached, so no client id is ever assigned. A pass-through message reaches the app only when
 * a caller hands one to receiveTransmitMessage, which starts the registered GTIntentService with
 * it as the SDK's connection does. */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {

    private static final PushManager sInstance = new PushManager();

    /** The app's GTIntentService subclass; null until registered. */
    private Class<?> mIntentService;

    public static PushManager getInstance() {
        return sInstance;
    }

    private PushManager() {
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        // no push server to connect to
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
        mIntentService = intentServiceClass;
    }

    /**
     * Null: the push server never assigned this device a client id.
     */
    public String getClientid(Context context) {
        return null;
    }

    /**
     * A pass-through message with this payload arrived: the registered service is started with
     * it; before any registration it is dropped.
     */
    public void receiveTransmitMessage(Context context, byte[] payload) {
        if (mIntentService == null) {
            return;
        }
        GTTransmitMessage msg = new GTTransmitMessage();
        msg.setPayload(payload);
        Intent intent = new Intent(context, mIntentService);
        intent.putExtra(GTIntentService.EXTRA_MESSAGE, msg);
        context.startService(intent);
    }
}
