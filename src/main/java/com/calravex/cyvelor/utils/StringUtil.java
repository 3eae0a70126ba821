/*
 * Text helpers: null-safe text for views, and copying text to the clipboard.
 */
package com.calravex.cyvelor.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class StringUtil {

    /**
     * The text itself, or "" for null.
     */
    public static String getValidString(String text) {
        return text == null ? "" : text;
    }

    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
