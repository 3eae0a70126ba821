/*
 * SharedPreferences access by key. A value is stored with the type of the object given (String,
 * Integer, Boolean, Float, Long) and read back with the type of the default. getNotDelete reads a
 * second file (putNotDelete/getNotDelete), kept apart from the app's ordinary settings, for values
 * that should outlive them.
 */
package com.qualatec.commonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {

    private static final String FILE_NAME = "share_data";
    private static final String FILE_NAME_NOT_DELETE = "share_data_not_delete";

    public static void put(Context context, String key, Object object) {
        write(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit(), key, object);
    }

    public static void putNotDelete(Context context, String key, Object object) {
        write(context.getSharedPreferences(FILE_NAME_NOT_DELETE, Context.MODE_PRIVATE).edit(), key, object);
    }

    private static void write(SharedPreferences.Editor editor, String key, Object object) {
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    /**
     * The stored value, of the default's type, or the default when the key is absent.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        return read(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, defaultObject);
    }

    public static Object getNotDelete(Context context, String key, Object defaultObject) {
        return read(context.getSharedPreferences(FILE_NAME_NOT_DELETE, Context.MODE_PRIVATE), key, defaultObject);
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    private static Object read(SharedPreferences sp, String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return defaultObject;
    }
}
