// Stand-in for the Baidu mobile statistics SDK (com.baidu.mobstat): records page starts and ends
// in memory and sends nothing. Only the members the project's code calls.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    private static String currentPage;

    public static void onPageStart(Context context, String pageName) {
        currentPage = pageName;
    }

    public static void onPageEnd(Context context, String pageName) {
        if (pageName != null && pageName.equals(currentPage)) {
            currentPage = null;
        }
    }

    public static void setLogSenderDelayed(int seconds) {
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval) {
    }

    public static void setSessionTimeOut(int seconds) {
    }
}
