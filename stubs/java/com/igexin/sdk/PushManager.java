/* Stand-in for the Getui push SDK (com.igexin.sdk.PushManager), a push service: no push server
 * is reached. initialize assigns the device a client id once (a random id made on the device and
 * kept in its preferences across starts); the registered GTIntentService is handed it through
 * onReceiveClientId, as the SDK's connection does. A pass-through message reaches the app only
 * when a caller hands one to receiveTransmitMessage, which starts the registered service with it. */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {

    private static final PushManager sInstance = new PushManager();

    private static final String PREFS = "push_stand_in";
    private static final String KEY_CLIENT_ID = "clientid";

    /** The app's GTIntentService subclass; null until registered. */
    private Class<?> mIntentService;
    /** This device's client id; null until initialize. */
    private String mClientId;

    public static PushManager getInstance() {
        return sInstance;
    }

    private PushManager() {
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        if (mClientId != null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        mClientId = prefs.getString(KEY_CLIENT_ID, null);
        if (mClientId == null) {
            mClientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, mClientId).apply();
        }
        handClientId(context);
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
        mIntentService = intentServiceClass;
        handClientId(context);
    }

    /** The client id initialize assigned; null before. */
    public String getClientid(Context context) {
        return mClientId;
    }

    /** Starts the registered service with the client id, once both are known. */
    private void handClientId(Context context) {
        if (mIntentService != null && mClientId != null) {
            context.startService(new Intent(context, mIntentService).putExtra(GTIntentService.EXTRA_CLIENT_ID, mClientId));
        }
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
