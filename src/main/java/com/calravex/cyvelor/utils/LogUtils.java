/*
 * Logs long strings in numbered chunks of at most LOG_MAXLENGTH (2000) characters each, because a
 * single logcat entry is limited in length. The isPrintLog flag gates all output.
 */
package com.calravex.cyvelor.utils;

import android.util.Log;

public class LogUtils {

    private static boolean isPrintLog = true;

    private static int LOG_MAXLENGTH = 2000;

    public static void LogShitou(String stringContent) {
        if (isPrintLog) {
            int strLength = stringContent.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            // At most 100 chunks are written, so text past 200,000 characters is not logged. For
            // example, 4500 characters go out as HST0 [0,2000), HST1 [2000,4000) and HST2
            // [4000,4500).
            for (int i = 0; i < 100; i++) {
                // 剩下的字符串小于规定的长度时直接输出
                if (strLength <= end) {
                    Log.i("HST" + i, stringContent.substring(start, strLength));
                    break;
                }
                Log.i("HST" + i, stringContent.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            }
        }
    }

    public static void LogShitou(String tag, String content) {
        if (isPrintLog) {
            int strLength = content.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            // Uses the same chunking but logs at error level, with the caller's tag plus "___" and
            // the chunk index.
            for (int i = 0; i < 100; i++) {
                // 剩下的字符串小于规定的长度时直接输出
                if (strLength <= end) {
                    Log.e(tag + "___" + i, content.substring(start, strLength));
                    break;
                }
                Log.e(tag + "___" + i, content.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            }
        }
    }


}
