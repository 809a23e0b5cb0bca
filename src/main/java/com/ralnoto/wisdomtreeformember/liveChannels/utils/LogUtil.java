/*
 * Writes error-level messages to the Android log, under the fixed tag "LogUtil" unless a tag is
 * given.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.utils;

import android.util.Log;

/**
 * 日志。
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
