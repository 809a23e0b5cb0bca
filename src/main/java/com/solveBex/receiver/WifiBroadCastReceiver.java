/*
 * Listens for Wi-Fi and connectivity broadcasts and reports network state to an optional Handler
 * as message codes: 22 when Wi-Fi and mobile are both down, 25 five seconds after the first such
 * report, 1 when the active network is Wi-Fi, and 0 when it is mobile. The no-network toast is
 * shown once, tracked by a static flag shared by all instances.
 */
package com.solveBex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.widget.Toast;

/**
 * 网络变化监听器
 */

public class WifiBroadCastReceiver extends BroadcastReceiver {
    /**
     *当前没有网络时只显示一次toast
     */
    public static boolean isFirstShowToast=true;
    /**
     * Set back to true on each broadcast and cleared only in the first-disconnect branch, which
     * then holds back message 0 for that broadcast.
     */
    private boolean isMobliNet;

    /**
     * Null when the no-argument constructor is used, so every send below checks it first.
     */
    private Handler handler;

    public WifiBroadCastReceiver(Handler handler) {
        this.handler = handler;
    }

    public WifiBroadCastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // 获取到当前的wifi连接状态
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
        }

        // 判断当前手机网络的实时连接状态（手机网络和WiFi网络）
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        NetworkInfo wifinetinfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        isMobliNet=true;
        // 当WiFi网络和手机网络都没被连接的时候提示网络连接失败
        if (wifinetinfo!=null&&!wifinetinfo.isConnected() && mobileInfo!=null&&!mobileInfo.isConnected()) {
            if (handler != null) handler.sendEmptyMessage(22);
            if(isFirstShowToast){//只提示一次当前没有可用的网络
                // Static, and nothing here sets it back to true, so later disconnects send only
                // message 22.
                isFirstShowToast=false;
                Toast.makeText(context, "当前没有可用的网络！", Toast.LENGTH_SHORT).show();
                if (handler != null) handler.sendEmptyMessageDelayed(25,5*1000);
                isMobliNet=false;
            }
        }


        // Only this action reaches messages 1 and 0; a Wi-Fi state broadcast can still send 22 or
        // 25 above.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (handler != null) handler.sendEmptyMessage(1);
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE&&isMobliNet){

                    if (handler != null) handler.sendEmptyMessage(0);
                }
            }
        }
    }
}
