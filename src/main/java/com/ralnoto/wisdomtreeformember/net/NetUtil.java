/*
 * Reports connectivity through one lazily created shared instance: getNetType asks
 * ConnectivityManager for the active network, and checKNetState is true for any connected type.
 */
package com.ralnoto.wisdomtreeformember.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态：getNetType 返回 -1 无网络，1 wifi，2 移动网络。
 */
public class NetUtil {

	private static NetUtil netUtil;

	public static NetUtil init() {
		if (netUtil == null) {
			netUtil = new NetUtil();
		}
		return netUtil;
	}

	public int getNetType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
		// A missing service, no active network and a disconnected one all give -1; any connected
		// type other than wifi, ethernet for example, gives 2.
		if (ni == null || !ni.isConnected()) {
			return -1;
		}
		return ni.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	/** 当前是否有网络 */
	public boolean checKNetState(Context context) {
		return getNetType(context) != -1;
	}
}
