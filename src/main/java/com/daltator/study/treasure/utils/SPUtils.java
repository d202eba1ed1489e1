/*
 * Keeps user data in one private SharedPreferences file. Writes are dispatched by the value's
 * runtime type and reads by the default's type. The package-level put/get that take a
 * SharedPreferences hold that logic and are shared with NoClearSPUtils. The Context overloads only
 * choose the file. Writes use apply(), so the in-memory values change at once and the disk copy
 * later.
 */
package com.daltator.study.treasure.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具: the user's data and tokens. clear() empties the whole file on logout;
 * settings that must survive logout go to NoClearSPUtils.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        put(getSp(context), key, object);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        put(context, key, value);
    }

    /**
     * Reads the value with the type of the default, so callers cast the result to that type.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        return get(getSp(context), key, defaultObject);
    }

    public static boolean contains(Context context, String key) {
        return getSp(context).contains(key);
    }

    public static boolean hasValue(Context context, String key) {
        return contains(context, key);
    }

    /**
     * 清空所有数据 (logout)
     */
    public static void clear(Context context) {
        // Empties only this file; the NoClearSPUtils file is left intact.
        getSp(context).edit().clear().apply();
    }

    /**
     * Stores the value under the type it has: String, Integer, Boolean, Float or Long; any other
     * object is stored as its toString(). A null value removes the key.
     */
    static void put(SharedPreferences sp, String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        // Null must be tested first: it fails every instanceof check and would otherwise reach
        // object.toString() and throw.
        if (object == null || object instanceof String) {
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
            // Any other type, such as a Double, is stored as text, e.g. 1.5 becomes "1.5", and can
            // only be read back with a String default.
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    static Object get(SharedPreferences sp, String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            // The typed getters throw ClassCastException when the stored type differs, e.g. a key
            // stored as an Integer read with a "" default.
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
        // With a null default, or one of another type, the raw stored value is returned in
        // whatever type it was saved.
        Object value = sp.getAll().get(key);
        return value != null ? value : defaultObject;
    }
}
