/*
 * Turns connectivity broadcasts into messages for an optional handler. Each broadcast first checks
 * whether wifi and mobile are both disconnected. If so, it posts 22, and the first time this
 * happens app-wide it also shows a toast and posts a delayed 25. Then, for a connectivity change,
 * it posts 1 when the active network is wifi or 0 when it is mobile.
 */
package com.ralnoto.wisdomtreeformember.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.base.MemberApplication;

public class WifiBroadCastReceiver extends BroadcastReceiver {
	/**
	 * Reset to true on each broadcast and cleared only when the no-network toast is shown in that
	 * same call, which then suppresses the mobile message.
	 */
	private boolean isMobliNet;
	private Handler handler;
	/**
	 * A receiver built with this constructor has no handler, so it only shows the toast.
	 */
	public WifiBroadCastReceiver() {

	}

	public WifiBroadCastReceiver(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
			int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
		}

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		NetworkInfo wifiNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		isMobliNet = true;
		if (wifiNetInfo != null && !wifiNetInfo.isConnected()
				&& mobNetInfo != null && !mobNetInfo.isConnected()) {
					if (handler != null) handler.sendEmptyMessage(22);
			// MemberApplication.isFirstShowToast is shared app-wide and is never set back to true
			// here, so the toast and message 25 happen only once.
			if (MemberApplication.isFirstShowToast) {
				MemberApplication.isFirstShowToast = false;
				Toast.makeText(context, "当前没有可用的网络！", Toast.LENGTH_SHORT).show();
				if (handler != null) handler.sendEmptyMessageDelayed(25, 5 * 1000);
				isMobliNet = false;
			}
		}
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			if (activeNetInfo != null) {
				if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
							if (handler != null) handler.sendEmptyMessage(1);      
				} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					if (isMobliNet) {
						if (handler != null) handler.sendEmptyMessage(0);
					}
				}
			}
		}
	}
}
