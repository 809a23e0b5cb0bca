/*
 * Measures how long the app stays in the foreground and uploads each stretch, in seconds, through
 * UsageTimeUtil. A Timer checks every 800 ms whether the app's process is in the background or the
 * keyguard is showing. It then posts one of two message codes to the Handler, which starts or ends
 * a stretch. A "usageTimeCalcute" broadcast can also end a stretch (extra "stop" true) or restart
 * one. The shared calculate_state decides which of these transitions take effect, so a stretch is
 * started once and sent once.
 */
package com.ralnoto.wisdomtreeformember.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LoginTimeService extends Service{
	private String packageName = null;
	/**
	 * Epoch milliseconds when the current stretch began; only read while calculate_state is 1.
	 */
	private long start_time = 0;
	private int calculate_state = 0;// 0: 需要计算，1: 计算中，2: 不需要计算
	private UsageTimeUtil usageTimeInstance = null;
	private MyRecevier recevier = null;
	private String userId = null;
	private int userType = 0;
	private Timer timer = null;
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initData();
		checkIsBackground();
	}
	
	private void initData(){
		usageTimeInstance = UsageTimeUtil.getInstance();
		packageName = getPackageName();
		recevier = new MyRecevier();
		UserShared sp = new UserShared(getApplicationContext());
		userId = sp.getId();
		userType = sp.getType();
		IntentFilter filter = new IntentFilter();
		filter.addAction("usageTimeCalcute");
		registerReceiver(recevier, filter);
	}
	
	private class MyRecevier extends BroadcastReceiver{

		@Override
		public void onReceive(Context arg0, Intent i) {
			if(i != null){
				boolean isAppback = i.getBooleanExtra("stop", false);
				if(isAppback){
					if(calculate_state == 1){
						usageTimeInstance.sendCalculateUsageTime(hand, (System.currentTimeMillis() - start_time) / 1000, userId, userType);
					}
					// State 2 blocks the polling foreground messages from starting a new stretch,
					// because startCalculate only acts on state 0, until a broadcast without
					// "stop" resets it.
					calculate_state = 2;
				}else{
					calculate_state = 0;
					startCalculate();
				}
			}
		}
		
	}
	
	/**
	 * 记录开始统计时间
	 */
	private void startCalculate(){
		if(calculate_state == 0){
			start_time = System.currentTimeMillis();
			calculate_state = 1;
			// Reloads the user id and type from config at each start, replacing the values read
			// from UserShared in initData.
			userId = ConfigUtil.init(getApplicationContext()).getInt("config_login", "key_userId") + "";
			userType = ConfigUtil.init(getApplicationContext()).getInt("config_login", "key_memberType");
		}
	}
	
	/**
	 * 统计并发送记录的时间
	 */
	private void stopCalculate(){
		if(calculate_state == 1){
			// Elapsed seconds use integer division, so a start at 10,000 ms and a stop at 12,500
			// ms sends 2.
			usageTimeInstance.sendCalculateUsageTime(hand, (System.currentTimeMillis() - start_time) / 1000, userId, userType);
			calculate_state = 0;
		}
	}
	
	/***
	 * 检测程序是否处于后台或锁屏状态
	 */
	private boolean isBackground(){
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		KeyguardManager km = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
		if(activityManager == null){
			return false;
		}
		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if(appProcesses == null){
			return false;
		}
		for(RunningAppProcessInfo appProcess : appProcesses){
			if(appProcess.processName.equals(packageName)) {
				// Any importance other than foreground or visible counts as background.
				boolean isBackground = (appProcess.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
						& (appProcess.importance != RunningAppProcessInfo.IMPORTANCE_VISIBLE);
				boolean isLockedState = km.inKeyguardRestrictedInputMode();
				// A locked screen counts as background even when the process is foreground.
				if (isBackground | isLockedState) {
					return true;
				}
			}
			
		}
		// Also reached when no process matches the package name, so the app is treated as
		// foreground.
		return false;
	}
	
	private void checkIsBackground(){
		timer = new Timer();
		// The first check runs immediately and then every 800 ms on the Timer's thread; the
		// Handler carries the result to the thread that created it.
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				if(isBackground()){
					hand.sendEmptyMessage(291);
				}else{
					hand.sendEmptyMessage(564);
				}
			}
		}, 0, 800);
	}
	
	@SuppressLint("HandlerLeak")
	private Handler hand = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 291:
				stopCalculate();
				break;
			case 564:
				startCalculate();
				break;
			default:
				// Any other code is only logged, and only when it carries an object.
				if(msg.obj != null){
					Log.i("KKK--->", "KKK--->" + msg.obj.toString());
				}
				break;
			}
		}
		
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer is cancelled first so that no new messages are posted; clearing the Handler
		// then drops those already queued.
		if(timer != null){
			timer.cancel();
		}
		hand.removeCallbacksAndMessages(null);
		unregisterReceiver(recevier);
	}
}
