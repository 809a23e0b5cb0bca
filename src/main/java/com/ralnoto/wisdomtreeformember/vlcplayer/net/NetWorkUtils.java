/*
 * Reads the active network through ConnectivityManager to report whether it is available and what
 * type it is, giving false or -1 when there is none.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 获得网络状态的Util
 */
public class NetWorkUtils {
    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Checks isAvailable only, not isConnected, so it is a weaker test than NetTool's
        // available-and-connected check.
        return info != null && info.isAvailable();
    }

    /**
     * 获得当前的网络类型，无网络时返回-1
     */
    public static int getNetworkInfoType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Returns -1 when there is no active network; otherwise it returns the platform's type
        // constant, such as ConnectivityManager.TYPE_WIFI.
        if (info == null || info.getType() == -1) {
            return -1;
        }
        return info.getType();
    }
    /**
     * 获得网络活动信息
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // There are no null checks here: a null context or manager throws, whereas NetTool returns
        // false.
        ConnectivityManager manger = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manger.getActiveNetworkInfo();
    }
}
