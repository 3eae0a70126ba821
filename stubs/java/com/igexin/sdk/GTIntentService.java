/* Stand-in for the Getui push SDK (com.igexin.sdk.GTIntentService): the service base whose
 * callbacks the SDK calls with push events. The SDK starts the registered subclass with an
 * Intent; the stand-in delivers the client id (under EXTRA_CLIENT_ID) and pass-through messages
 * (GTTransmitMessage under EXTRA_MESSAGE), as PushManager sends them. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    static final String EXTRA_MESSAGE = "transmit_message";
    static final String EXTRA_CLIENT_ID = "clientid";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String clientId = intent == null ? null : intent.getStringExtra(EXTRA_CLIENT_ID);
        if (clientId != null) {
            onReceiveClientId(this, clientId);
        }
        GTTransmitMessage msg = intent == null ? null : (GTTransmitMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        if (msg != null) {
            onReceiveMessageData(this, msg);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
