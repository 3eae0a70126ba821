/*
 * Standard Base64 (RFC 4648 alphabet, padded, no line breaks).
 */
package com.qualatec.commonlibrary.utils.security;

public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
