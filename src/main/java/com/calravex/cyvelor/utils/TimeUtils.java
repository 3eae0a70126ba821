/*
 * Time helpers: logging the time between marks while a page loads, and durations as text.
 */
package com.calravex.cyvelor.utils;

import android.os.SystemClock;
import android.util.Log;

import java.util.Locale;

public class TimeUtils {

    private static final String TAG = "TimeUtils";

    private static long sLastMark;

    /**
     * Logs the mark with the milliseconds since the previous one.
     */
    public static void testTime(String mark) {
        long now = SystemClock.elapsedRealtime();
        long since = sLastMark == 0 ? 0 : now - sLastMark;
        sLastMark = now;
        Log.d(TAG, mark + ": +" + since + " ms");
    }

    /**
     * A duration in milliseconds as "mm:ss", or "hh:mm:ss" from one hour on; 125000 gives "02:05".
     */
    public static String getMinute(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds % 60);
    }
}
