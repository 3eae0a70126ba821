/*
 * Null and emptiness checks used across the app.
 */
package com.qualatec.commonlibrary.utils;

import java.util.Collection;
import java.util.Map;

public class TUtils {

    /**
     * True when the value is not null and its text is not blank; e.g. " " and null give false,
     * "a" and 0 give true.
     */
    public static boolean isValue(Object value) {
        return value != null && value.toString().trim().length() > 0;
    }

    /**
     * True when the object is not null and, for text, a collection or a map, not empty.
     */
    public static boolean isNotEmpty(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() > 0;
        }
        if (value instanceof Collection) {
            return !((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return !((Map<?, ?>) value).isEmpty();
        }
        return true;
    }

    /**
     * The text, or "" for null, for showing in a view.
     */
    public static String FilterNull(String value) {
        return value == null ? "" : value;
    }
}
