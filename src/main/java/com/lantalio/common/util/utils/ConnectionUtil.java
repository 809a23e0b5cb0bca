/*
 * Classifies the active network as NO, WIFI or MOBILE using the xUtils application context, so
 * callers pass no Context. The lazily created singleton holds no state; each call queries
 * ConnectivityManager again.
 */
package com.lantalio.common.util.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.xutils.x;

/**
 * 当前网络连接类型：无网络、移动网络或 WIFI。
 */
public class ConnectionUtil {
    public enum Type {
        NO, MOBILE, WIFI
    }

    private static ConnectionUtil sInstance;

    public static ConnectionUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ConnectionUtil();
        }
        return sInstance;
    }

    public Type getConnectedType() {
        ConnectivityManager cm = (ConnectivityManager) x.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return Type.NO;
        }
        // Any connected type other than Wi-Fi, not only cellular, is reported as MOBILE.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return Type.WIFI;
        }
        return Type.MOBILE;
    }
}
