/*
 * Base64 text of bytes (standard alphabet, no line breaks), as the request fields "encryptJson"
 * carry them.
 */
package com.calravex.cyvelor.alipay;

public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
