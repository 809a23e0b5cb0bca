/*
 * Application that keeps every registered activity in a static stack, so screens can be finished
 * by instance or by class, or all at once on exit. getInstance returns the instance onCreate
 * stores, and onCreate also selects the server through IPUtil and initialises the xUtils library
 * with debug logging. killAll sets the stack to null, after which add, kill and the lookups do
 * nothing until a new instance is constructed.
 */
package com.ralnoto.wisdomtreeformember.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.ralnoto.wisdomtreeformember.util.IPUtil;

import java.util.Stack;

import org.xutils.x;

/**
 * 描述：自定义Application初始化项目参数，供Activity管理
 */
public class MyBaseApplication extends Application {
	private static Stack<Activity> activitys = null;
	private static MyBaseApplication app = null;

	/***
	 * 构造方法
	 */
	public MyBaseApplication() {
		// The stack is static and created only once, so any instance built by getInstance shares
		// it with the real application.
		synchronized (this) {
			if (activitys == null) {
				activitys = new Stack<Activity>();
			}
		}
	}

	/***
	 * 获取对象
	 */
	public static MyBaseApplication getInstance() {
		// app is set in onCreate. Before that, the first call constructs a new instance.
		if (app == null) {
			app = new MyBaseApplication();
		}
		return app;
	}

	/***
	 * 向列表中添加Activity
	 */
	public void add(Activity activity) {
		if (activitys != null) {
			activitys.add(activity);
		}
	}

	/***
	 * 从列表中去除Activity
	 */
	public void kill(Activity activity) {
		if (activitys != null)
			activitys.remove(activity);
	}

	public void kill(Class<?> clazz) {
		if (activitys != null) {
			for (Activity activity : activitys) {
				if (clazz.equals(activity.getClass())) {
					// Returning right after the removal stops the loop before the changed stack's
					// iterator is used again. Only the first activity of the class is removed and
					// finished.
					activitys.remove(activity);
					activity.finish();
					return;
				}
			}
		}
	}

	/***
	 * 获取顶部的Activity
	 */
	public Activity getTop() {
		if (activitys != null)
			return activitys.lastElement();
		return null;
	}

	/***
	 * 获取底部的Activity
	 */
	public Activity getBottom() {
		if (activitys != null)
			return activitys.firstElement();
		return null;
	}

	/***
	 * 杀死所有的Activity
	 */
	public void killAll() {
		if (activitys != null) {
			// Finishing here does not remove entries during the loop; the stack is cleared in one
			// step afterwards.
			for (Activity activity : activitys) {
				activity.finish();
			}
			activitys.clear();
			activitys = null;
		}
	}

	/**
	 * 退出App：杀死所有Activity，再退出应用程序
	 */
	public void exitApp() {
		// Errors from finishing or from the ActivityManager call are printed, and System.exit(0)
		// still ends the process.
		try {
			killAll();
			ActivityManager am = (ActivityManager) getApplicationContext()
					.getSystemService(Context.ACTIVITY_SERVICE);
			am.restartPackage(getApplicationContext().getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.exit(0);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
		IPUtil.init(IPUtil.PREPARE); // 初始化服务器
		x.Ext.init(this);
		x.Ext.setDebug(true); // 输出debug日志
	}
}
