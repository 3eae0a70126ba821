/*
 * Reads the app's settings; the value comes back with the type of the default.
 */
package com.calravex.cyvelor.utils;

import android.content.Context;

import com.qualatec.commonlibrary.utils.SPUtil;

public class SharedPreferencesUtils {

    /**
     * The value stored under key, or defaultObject when there is none.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        return SPUtil.get(context, key, defaultObject);
    }
}
