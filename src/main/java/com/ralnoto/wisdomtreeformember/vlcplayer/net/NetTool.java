/*
 * Answers two connectivity questions through ConnectivityManager: whether any network is usable,
 * and whether the active one is wifi. Both return false rather than throw when the context or
 * manager is null.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 获取网络状态的方法
 */
public class NetTool {
    public static boolean isConnectedNet(Context c) {
        boolean ping = false;
        if (c == null)
            return ping;
        ConnectivityManager cm = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return ping;
        NetworkInfo[] netinfos = cm.getAllNetworkInfo();
        // Returns true at the first network that is both available and connected; an empty array
        // leaves the result false.
        for (NetworkInfo netinfo : netinfos) {

            // The non-short-circuit & evaluates both checks but gives the same result as &&.
            boolean canUse = netinfo.isAvailable() & netinfo.isConnected();

            if (canUse) {
                ping = true;
                break;
            }

        }

        return ping;

    }

    // wifi
    public static boolean isConnectedWifi(Context c) {
        boolean ping = false;
        if (c == null)
            return ping;
        ConnectivityManager cm = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return ping;
        // Only the active network counts, so a connected wifi that is not the active network gives
        // false.
        NetworkInfo net = cm.getActiveNetworkInfo();
        if (net == null)
            return ping;
        boolean canUse = net.isAvailable() & net.isConnected();
        // An active, connected mobile network fails the type test and gives false, which makes
        // DownloadX cancel its task.
        if (canUse & net.getType() == ConnectivityManager.TYPE_WIFI) {
            ping = true;
        }
        return ping;

    }
}
