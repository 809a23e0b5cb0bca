/*
 * Holds one private-mode SharedPreferences in static state, opened by the first getInstance call;
 * the static put and get methods use it directly.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 一个 SharedPreferences 文件的读写，应用启动时用文件名初始化一次。
 */
public class SharedPreferencesUtils {
    private static SharedPreferencesUtils sInstance;
    private static SharedPreferences sPreferences;

    private SharedPreferencesUtils() {
    }

    public static SharedPreferencesUtils getInstance(String name, Context context) {
        if (sInstance == null) {
            sInstance = new SharedPreferencesUtils();
            // Only the first call's name is used, and later calls with another name get the same
            // file; until getInstance has run, sPreferences is null.
            sPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return sInstance;
    }

    public static void putSharePrefLong(String key, long value) {
        sPreferences.edit().putLong(key, value).apply();
    }

    public static long getSharePrefLong(String key, long defValue) {
        return sPreferences.getLong(key, defValue);
    }
}
