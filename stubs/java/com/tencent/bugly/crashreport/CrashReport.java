// Stand-in for the Bugly crash report SDK (com.tencent.bugly): keeps the user id, sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String userId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
