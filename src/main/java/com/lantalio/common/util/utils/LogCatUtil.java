/*
 * Wrappers over android.util.Log that drop a message when it is null or empty, or when the shared
 * isLogShow switch is off.
 */
package com.lantalio.common.util.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogCatUtil {

    /**
     * Public and mutable: setting it to false anywhere silences every method here at once.
     */
    public static boolean isLogShow = true;
    private final static String TEST_TAG = "log_test_dbug";

    /**
     * 基本消息日志
     */
    public static void ILog(String tag, String msg) {
        if (!TextUtils.isEmpty(msg) && isLogShow) {
            Log.i(tag, msg);

        }
    }

    /**
     * 调试日志
     */
    public static void DLog(String tag, String msg) {
        if (!TextUtils.isEmpty(msg) && isLogShow) {
            Log.d(tag, msg);
        }
    }

    /**
     * 错误日志
     */
    public static void ELog(String tag, String msg) {
        if (!TextUtils.isEmpty(msg) && isLogShow) {
            Log.e(tag, msg);
        }
    }

    /**
     * 测试输出日志
     */
    public static void DTestLog(String msg) {
        // Logs at debug level under TEST_TAG only, so test output can be filtered by that one tag.
        if (!TextUtils.isEmpty(msg) && isLogShow) {
            Log.d(TEST_TAG, msg);
        }
    }

}
