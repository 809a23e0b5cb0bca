/*
 * Keeps one shared list of Activity objects so screens can be registered, unregistered and
 * finished from one place. init() lazily creates the single instance, and every public method
 * first calls isHaveActivityList() so the list exists before it is touched.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.app.Activity;

import java.util.ArrayList;

/**
 * @功能 用于管理Activity
 * 
 */
public class ActivityUtil
{
	/**
	 * 保存activity
	 */
	private ArrayList<Activity> list;
	
	private static ActivityUtil activityUtil;
	
	public static ActivityUtil init(){
		if(activityUtil ==null){
			activityUtil = new ActivityUtil();
		}
		return activityUtil;
	}
	
	/**
	 * 添加activity
	 * 
	 * @param activity
	 */
	public void addActivity(Activity activity)
	{
		
		isHaveActivityList();
		
		list.add(activity);
	}
	
	/**
	 *  移除activity
	 * @param activity
	 */
	public void removeActivity(Activity activity){
		isHaveActivityList();
		if(list.contains(activity)){
			list.remove(activity);
		}
	}
	
	/**
	 * 销毁 所有的activity
	 */
	public void destroyAllActivity()
	{
		isHaveActivityList();
		
		// Finishes each tracked activity but leaves the entries in the list.
		for (Activity activity : list)
		{
			if (activity != null)
			{
				activity.finish();
			}
		}
	}
	
	/**
	 * 销毁activity
	 * 
	 * @param activity
	 */
	public void destroyActivity(Activity activity)
	{
		isHaveActivityList();
		
		if (list.contains(activity))
		{
			// finish() runs only for an activity found in the list, and only then is it removed.
			activity.finish();
			list.remove(activity);
		}
	}
	
	/**
	 * 判断是否有activity代码块
	 */
	private void isHaveActivityList()
	{
		if (list == null)
		{
			list = new ArrayList<Activity>();
		}
	}
	
}
