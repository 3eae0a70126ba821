/* Stand-in for Tencent Bugly (com.tencent.bugly.crashreport.CrashReport), a crash report
 * service: nothing is collected or sent. */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        // no crash report service
    }
}
