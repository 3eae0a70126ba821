/*
 * Current date and time as text.
 */
package com.qualatec.commonlibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    /**
     * Now, formatted with the given SimpleDateFormat pattern, e.g. "yyyy-MM-dd".
     */
    public static String gainCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
