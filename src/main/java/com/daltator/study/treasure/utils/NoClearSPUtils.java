/*
 * Reads and writes a second private preference file by handing its SharedPreferences to the
 * package-level put/get in SPUtils. The type handling is therefore identical, and SPUtils.clear,
 * which only empties its own file, never touches these values.
 */
package com.daltator.study.treasure.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Same as SPUtils, but a preference file that logout does not clear: device settings such as the
 * sound switch, the writing mode and the accepted user agreement.
 */
public class NoClearSPUtils {

    /**
     * Keeping this name apart from SPUtils's file is what keeps these values through clear().
     * Renaming it would abandon everything saved under the old name.
     */
    private static final String FILE_NAME = "no_clear_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SPUtils.put(getSp(context), key, object);
    }

    public static void putValue(Context context, String key, Object object) {
        put(context, key, object);
    }

    public static void putInt(Context context, String key, int value) {
        put(context, key, value);
    }

    /**
     * The returned object's type follows the default's type, so callers cast it to that type.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        return SPUtils.get(getSp(context), key, defaultObject);
    }

    public static Object getValue(Context context, String key, Object defaultObject) {
        return get(context, key, defaultObject);
    }
}
