/*
 * Holds the application context that BaseApplication publishes in onCreate, for code that has no
 * context of its own.
 */
package com.qualatec.commonlibrary.global;

import android.content.Context;

public class CommonGlobal {

    private static Context mApplicationContext;

    public static Context getApplicationContext() {
        return mApplicationContext;
    }

    public static void setApplicationContext(Context context) {
        mApplicationContext = context;
    }
}
