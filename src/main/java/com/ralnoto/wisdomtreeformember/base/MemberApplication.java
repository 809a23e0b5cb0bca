/*
 * Application subclass whose onCreate sets up process-wide state. It restores the host type from
 * preferences, initializes config, file info and xUtils, and registers a connectivity receiver
 * that notifies one listener and stores the network flag. It also starts the login-time service,
 * sets up crash reporting, builds static caches and the screen size, and finally configures the
 * net library with a stage chosen from the host type. It also keeps a static stack of activities,
 * which they add themselves to and which the kill methods and exitApp use to finish them.
 */
package com.ralnoto.wisdomtreeformember.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.ACache;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.Config;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.SharedPreferencesUtils;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.service.LoginTimeService;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.AbleNetOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import org.xutils.x;

public class MemberApplication extends Application {
	public static Config config;
	public static ACache cache;

	/**
	 * Created by the constructor when absent; killAll sets it to null, after which add and kill do
	 * nothing until another instance is constructed.
	 */
	private static Stack<Activity> activitys = null;
	private static MemberApplication app = null;

	public MemberApplication() {
		synchronized (this) {
			if (activitys == null) {
				activitys = new Stack<Activity>();
			}
		}
	}

	/**
	 * app is set in onCreate to the instance the system creates. Before that, an instance is
	 * constructed here.
	 */
	public static MemberApplication getInstance() {
		if (app == null) {
			app = new MemberApplication();
		}
		return app;
	}

	/**
	 * Activities are only tracked if they call this themselves; the same activity can be pushed
	 * twice.
	 */
	public void add(Activity a) {
		if (activitys != null) {
			activitys.add(a);
		}
	}

	/**
	 * Only removes the activity from the stack and does not finish it.
	 */
	public void kill(Activity a) {
		if (activitys != null) {
			activitys.remove(a);
		}
	}

	/**
	 * 
	 * 
	 * 功能描述：从栈中移除class指向的类的实例
	 * 
	 * 
	 * 
	 * @param c
	 */

	public void kill(Class<?> c) {
		// Searches from the bottom, so only the oldest activity of that exact class is removed and
		// finished; subclasses do not match.
		if (activitys == null) {
			return;
		}
		Activity activity = null;
		Iterator<Activity> iterator = activitys.iterator();
		while (iterator.hasNext()) {
			Activity activity_temp = iterator.next();
			if (c.getName().equals(activity_temp.getClass().getName())) {
				activity = activity_temp;
				break;
			}
		}
		if (activity != null) {
			activitys.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 
	 * 功能描述：销毁所有Activity，但保留给出类的当前实例
	 * 
	 * 
	 * 
	 * @param c
	 */
	public void killOtherExcept(Class<?> c) {
		if (activitys == null) {
			return;
		}
		// Scans from the top, and after each removal resets i to the new size so the loop
		// continues at the new top. Example: [A,B,C] keeping A removes C, then B, then keeps A and
		// stops.
		for (int i = activitys.size() - 1; i > -1; i--) {
			Activity a = activitys.get(i);
			if (!a.getClass().getName().equals(c.getName())) {
				activitys.remove(i);
				a.finish();
				i = activitys.size();
			}
		}
	}

	/**
	 * 
	 * 功能描述：获得当前栈顶Activity
	 * 
	 * 
	 * 
	 * @return Activity
	 */
	public Activity getTop() {
		// An existing but empty stack makes lastElement throw NoSuchElementException; null is
		// returned only when the stack itself is null.
		return activitys != null ? activitys.lastElement() : null;
	}

	/**
	 * 
	 * 功能描述：获得底部Activity
	 * 
	 * 
	 * 
	 * @return Activity
	 */

	public Activity getBottom() {
		return activitys != null ? activitys.firstElement() : null;
	}

	/**
	 * 
	 * 功能描述：弹出并关闭所有Acivity
	 * 
	 * 
	 */

	public void killAll() {
		if (activitys != null) {
			Activity a;
			for (Activity activity : activitys) {
				a = activity;
				a.finish();
				a = null;
			}
			activitys.clear();
			// Nulling the stack means activities that call add afterwards are no longer tracked.
			activitys = null;
		}
	}

	public void exitApp() {
		try {
			killAll();
			ActivityManager am = (ActivityManager) getApplicationContext()
					.getSystemService(ACTIVITY_SERVICE);
			am.restartPackage(getApplicationContext().getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when killing or restarting throws, since the catch only prints the error.
		System.exit(0);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// From here on getInstance returns the instance the system created.
		app = this;
		initData();
	}

	@SuppressLint("UseSparseArrays")
	private void initData() {
		// Assigned first because getContext is used later in this method, for ACache and
		// SharedPreferencesUtils.
		context = getApplicationContext();
		// 初始化IP文件
		SharedPreferences ipPreferences = getSharedPreferences("ipConfig",
				Context.MODE_PRIVATE);
		// Falls back to IPUtil.APPLINE when no type has been stored; initNetCore later switches on
		// IPUtil.hostType.
		int ipType = ipPreferences.getInt("iptype", IPUtil.APPLINE);
		IPUtil.init(ipType);

		ConfigUtil.init(getApplicationContext());
		FileUtil.init().saveScreenSize(this);
		FileUtil.init().saveVersionInfo(this);// 保存版本号，判断是否是新版本
		x.Ext.init(this);
		x.Ext.setDebug(true);
		registerReceiver(new NetWorkStatusChangeReceiver(),
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		startCalculate();

		// 初始化
		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
		// 设置用户
		int userId = FileUtil.init().getUserId(this);
		String realName = ConfigUtil.init(this).getString("config_login",
				"key_realName");
		// The crash-report user id joins the stored user id and real name with '#', e.g. 42 and a
		// name give "42#" followed by the name.
		CrashReport.setUserId(userId + "#" + realName);

		courseList = new ArrayList<Course>();
		courseList.clear();

		statusMap = new HashMap<String, Integer>();
		statusMap.clear();

		config = new Config(this);

		cache = ACache.get(MemberApplication.getContext(), true);
		SharedPreferencesUtils.getInstance("xsd_hz",
				MemberApplication.getContext());
		WindowManager wm = (WindowManager) getSystemService(MemberApplication.WINDOW_SERVICE);

		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);

		// The pixel size of the default display, read once at startup and kept in static fields.
		sWidth = dm.widthPixels;// 得到屏幕宽度
		sHeight = dm.heightPixels;// 得到屏幕高度

		// 网络框架初始化
		initNetCore();

		// 静态数据
		LogCatUtil.isLogShow = x.isDebug();
	}


	public static int sWidth;
	public static int sHeight;
	/** 课程列表 */
	public static ArrayList<Course> courseList;
	/** 设备是否在线 */
	public static HashMap<String, Integer> statusMap;
	/** 第一次显示 */
	public static boolean isFirstShowToast = true;
	/** 是否未VIP */
	public static boolean isVip = false;
	private static Context context;

	private void initNetCore() {
		String server = "";
		// Only INSIDE and PREPARE give a non-release stage; every other host type, known or not,
		// gives RELEASE.
		switch (IPUtil.hostType) {
		case IPUtil.INSIDE:// 测试
			server = "TEST";
			break;
		case IPUtil.PREPARE:// 预发布
			server = "PRE";
			break;
		case IPUtil.APPLINE:// 正式
			server = "RELEASE";
			break;
		case IPUtil.APPLINE_DANTAI:
			server = "RELEASE";
			break;
		default:
			server = "RELEASE";
			break;
		}
		new AbleNetOptions.Builder(this).timeout(10)
				.aliKey("YOUR_ALI_APP_KEY")
				.aliSecret("YOUR_ALI_APP_SECRET")
				.aliStage(server).build();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installed in attachBaseContext so classes in the secondary dex files can be loaded
		// before onCreate runs.
		MultiDex.install(this);
	}

	/**
	 * 开始计算时长
	 */
	private void startCalculate() {
		Intent service_time = new Intent();
		service_time.setClass(getApplicationContext(), LoginTimeService.class);
		startService(service_time);
	}

	public class NetWorkStatusChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The listener gets the getNetType value before BaseUtil.netState is updated; the flag
			// is then also written to config under config_net/key_netState.
			int netType = NetUtil.init().getNetType(context);
			if (onNetStateListener != null) {// 网络状态通知给相关Activity
				onNetStateListener.onNetStateChange(netType);
			}
			// 全局变量保存网络状态
			BaseUtil.netState = NetUtil.init().checKNetState(context);
			ConfigUtil.init(getApplicationContext()).setBoolean("config_net",
					"key_netState", BaseUtil.netState);
		}
	}

	/**
	 * Only one listener is kept, and each setNetStateLisenter call replaces it; it stays
	 * referenced from this static field.
	 */
	private static InterfaceUtil.OnNetStateListener onNetStateListener;

	public static void setNetStateLisenter(InterfaceUtil.OnNetStateListener lisenter) {
		MemberApplication.onNetStateListener = lisenter;
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static Context getContext() {
		return context;
	}

}
