/* Stand-in for MobSDK (com.mob.MobSDK), the base of the ShareSDK share service: the privacy
 * policy result is not sent anywhere; a given callback hears that the service is not available. */
package com.mob;

import android.os.Handler;
import android.os.Looper;

public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted, final OperationCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new Throwable("MobSDK is not available"));
            }
        });
    }
}
