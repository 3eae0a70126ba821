/* Stand-in for the Getui push SDK (com.igexin.sdk.PushService): the service the SDK would keep
 * its connection in; the stand-in connects to nothing, so it binds nothing. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
