/*
 * Keeps app-wide values in one lazily created singleton map keyed by MemoryKey. init must run
 * before any other method, since it creates the map. It stores the screen size in pixels, the
 * version code and name, and a shared Gson; the other keys are filled only through putCache.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 缓存管理类,存放一些常用的系统数据,避免反复使用API查询
 */
public class MemoryCache {
	/**
	 * 实例
	 */
	private static MemoryCache memoryCache;
	/**
	 * 系统缓存的KEY枚举
	 */
	public enum MemoryKey{
		/**
		 *分别是屏幕宽度,高度,用户信息,IMEI,版本编号,版本名称,Gson实例,版本信息
		 */
		SCREEN_WIDTH,SCREEN_HEIGHT,USER_INFO,IMEI,VERSION_CODE,VERSION_NAME,GSON,VERSION_INFO
	}
	/**
	 * 私有构造函数
	 */
	private MemoryCache(){
	}
	/**
	 * 以单例的形式返回实例
	 * @return
	 */
	public static MemoryCache getInstance(){
		// The second check inside the lock stops two threads that both passed the first check from
		// each creating an instance.
		if(memoryCache == null){
			synchronized ( MemoryCache.class) {
				if(memoryCache == null){
					memoryCache = new MemoryCache();
				}
			}
		}
		return memoryCache;
	}
	/**
	 * 保存的缓存池
	 */
	private HashMap<MemoryKey, Object> cacheMap;
	/**
	 * 缓存私有的属性
	 * @param key
	 * @param value
	 */
	public void putCache(MemoryKey key,Object value){
		// Like getCache and getGson, this throws NullPointerException until init has created the
		// map. A second init replaces the map and drops all earlier entries.
		cacheMap.put(key, value);
	}
	/**
	 * 得到对应的缓存
	 * @param key
	 * @return
	 */
	public Object getCache(MemoryKey key){
		return cacheMap.get(key);
	}
	/**
	 * 得到对应的Gson实例
	 * @return Gson对象
	 */
	public Gson getGson(){
		return (Gson) cacheMap.get(MemoryKey.GSON);
	}
	/**
	 * 系统加载时调用,初始化系统的一些缓存
	 */
	public void init(Context context){
		// If the package lookup fails, the screen sizes stay cached but the version entries are
		// absent, and Gson is still added after the catch.
		try {
			//初始化缓存池
			cacheMap = new HashMap<MemoryKey, Object>();
			//得到屏幕的宽度和高度
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			cacheMap.put(MemoryKey.SCREEN_WIDTH, dm.widthPixels);
			cacheMap.put(MemoryKey.SCREEN_HEIGHT, dm.heightPixels);
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			cacheMap.put(MemoryKey.VERSION_CODE, info.versionCode);
			cacheMap.put(MemoryKey.VERSION_NAME, info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		cacheMap.put(MemoryKey.GSON, new Gson());
	}
}
