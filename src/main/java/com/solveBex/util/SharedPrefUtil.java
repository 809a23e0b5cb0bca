/*
 * Stores and reads, per video id, a wall-clock time in milliseconds in the private "config"
 * preferences, under LOAD_TIME_KEY plus the id. The getter returns that stored time, or 0 when
 * none was saved.
 */
package com.solveBex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * desc 应用内SharedPreference工具类
 */

public class SharedPrefUtil {

    public static final String LOAD_TIME_KEY = "load_time_key";

    public static void putVideoDownloadTime(Context context, String bvid) {
        SharedPreferences sp = context.getSharedPreferences("config",Context.MODE_PRIVATE);
        sp.edit().putLong(LOAD_TIME_KEY + bvid,System.currentTimeMillis()).apply();

    }

    public static long getVideoLastPostion(Context context, String bvid) {
        SharedPreferences sp = context.getSharedPreferences("config",Context.MODE_PRIVATE);
        return sp.getLong(LOAD_TIME_KEY + bvid,0);
    }
}
