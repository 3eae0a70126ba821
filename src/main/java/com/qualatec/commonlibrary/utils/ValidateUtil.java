/*
 * Input format checks.
 */
package com.qualatec.commonlibrary.utils;

import java.util.regex.Pattern;

public class ValidateUtil {

    /**
     * Mainland China mobile number: 11 digits starting with 1 and a second digit 3 to 9.
     */
    private static final Pattern MOBILE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobilePhone(String phone) {
        return phone != null && MOBILE_PHONE.matcher(phone).matches();
    }
}
