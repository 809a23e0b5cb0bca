/*
 * Static helpers that ask ConnectivityManager whether any network, or Wi-Fi in particular, is
 * usable. Both return false when the context is null or the service is missing.
 */
package com.ralnoto.wisdomtreeformember.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetTool {

	public static boolean isConnectedNet(Context context) {
		boolean isConnected = false;
		if (context != null) {
			ConnectivityManager conn = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conn != null) {
				NetworkInfo[] networks = conn.getAllNetworkInfo();
				// The loop stops at the first network that is both available and connected, and if
				// none qualifies the result stays false.
				for (NetworkInfo net : networks) {
					// The non-short-circuit & still calls both methods, but the result is true
					// only when both are true.
					if (net.isAvailable() & net.isConnected()) {
						isConnected = true;
						break;
					}
				}
			}
		}
		return isConnected;
	}

	/** 判断是否wifi连接 **/
	public static boolean isConnectedWifi(Context context) {
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo ni = cm.getActiveNetworkInfo();
				// no active network at all
				if (ni == null) {
					return false;
				}
				boolean isAvailable = ni.isAvailable();
				boolean isConnected = ni.isConnected();
				// Only the active network is checked, so a Wi-Fi link that is connected but not
				// currently active yields false.
				if (ni.getType() == ConnectivityManager.TYPE_WIFI
						& (isAvailable & isConnected)) {
					return true;
				}
			}
		}
		return false;
	}
}
