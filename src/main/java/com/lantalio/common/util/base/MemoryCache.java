/*
 * Holds app-wide values in memory under MemoryKey enum keys, behind one lazily created shared
 * instance. init must run before putCache, getCache or getGson, because it creates the map; it
 * stores the screen size in pixels, the package's version code and name, and one Gson. Callers
 * fill the other keys through putCache and cast what getCache returns to the type noted on each
 * key.
 */
package com.lantalio.common.util.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 内存数据缓存器
 * 主要用来存储系统级别的数据
 * 以及存储临时数据，主要用于应用内部传递信息 <br>
 * 采用HashMap存储数据 <br>
 * 内存数据为单单份
 */
public class MemoryCache {
	private static MemoryCache memoryCache = null;

	/**
	 * Null until init runs, so earlier calls throw NullPointerException; a later put replaces the
	 * value for the same key.
	 */
	private HashMap<MemoryKey, Object> cacheMap;

	private MemoryCache() {

	}

	public static MemoryCache getInstance() {
		// Checked without the lock first and again inside it, so threads racing here still create
		// only one instance.
		if (memoryCache == null) {
			synchronized (MemoryCache.class) {
				if (memoryCache == null) {
					memoryCache = new MemoryCache();
				}
			}
		}
		return memoryCache;
	}

	public void putCache(MemoryKey key, Object value) {
		cacheMap.put(key, value);
	}

	public Object getCache(MemoryKey key) {
		return cacheMap.get(key);
	}

	/**
	 * Returns the Gson created in init unless a caller has put something else under GSON.
	 */
	public Gson getGson(){
		return (Gson) cacheMap.get(MemoryKey.GSON);
	}

	public void init(Context context) {
		// Calling init again replaces the map and drops every value stored before, including
		// callers' own entries.
		cacheMap = new HashMap<>();
		WindowManager windowService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowService.getDefaultDisplay().getMetrics(metrics);

		cacheMap.put(MemoryKey.SCREEN_WIDTH, metrics.widthPixels);
		cacheMap.put(MemoryKey.SCREEN_HEIGHT, metrics.heightPixels);
		try {
			// If this lookup fails, the two version keys stay absent and getCache returns null for
			// them, while the other entries are still stored.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			cacheMap.put(MemoryKey.VERSION_CODE, packageInfo.versionCode);
			cacheMap.put(MemoryKey.VERSION_NAME, packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		cacheMap.put(MemoryKey.GSON, new Gson());
	}

	/**
	 * 枚举类用来存储可以定义的全局变量
	 * 目前定义8种类型的key<br>
	 * KEY的命名方式为全大写，单词之间用_隔开
	 */
	public static enum MemoryKey {
		/**
		 * 通过context获取屏幕的width - int类型
		 */
		SCREEN_WIDTH,
		/**
		 * 通过context获取屏幕的height - int类型
		 */
		SCREEN_HEIGHT,
		/**
		 * 保存user信息
		 */
		USER_INFO,
		/**
		 * 保存IMEI号(设备号)
		 */
		IMEI,
		/**
		 * 从android的AndroidManifest.xml中获取versionCode
		 */
		VERSION_CODE,
		/**
		 * 从android的AndroidManifest.xml中获取versionName
		 */
		VERSION_NAME,
		/**
		 * gson解析器 - Gson类型
		 */
		GSON,
		/**
		 * 保存获取到的版本信息
		 */
		VERSION_INFO;
	}
}
