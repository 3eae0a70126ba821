/*
 * Resource and address helpers.
 */
package com.calravex.cyvelor.utils;

import android.content.Context;
import android.net.Uri;

public class ResUtil {

    /**
     * Characters a URL may hold as they are; anything else (spaces, Chinese file names) is
     * percent-encoded.
     */
    private static final String URL_CHARS = ":/?#[]@!$&'()*+,;=%-._~";

    public static String getStringByResId(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * The address made fit for the player: trimmed, with characters outside a URL encoded. Null
     * stays null.
     */
    public static String dealUrl(String url) {
        if (url == null) {
            return null;
        }
        return Uri.encode(url.trim(), URL_CHARS);
    }
}
