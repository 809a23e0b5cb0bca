/*
 * Process-wide helper that holds the network-error codes MyBaseFragment's handleMessage matches,
 * broadcast tag strings, a lazily made Gson and one shared Toast. init creates one instance on its
 * first call and returns that instance on later calls. The toast methods share the single Toast
 * field, so a new message replaces the one on screen; showToastView and cancelToast swap in a
 * fresh plain toast afterwards.
 */
package com.ralnoto.wisdomtreeformember.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

public class MyBaseUtil
{
	private static MyBaseUtil util;
	/** 广播标记 */
	public static final String broadcastTag = "com.ralnoto.wisdomtreeformember.main_notification";
	/** 网络是否可用 */
	public static boolean netState = true;

	/** 网络状态--未知异常 */
	public static final int other = -7;
	/** 网络状态--URL路径异常 */
	public static final int url404 = -6;
	/** 网络状态--连接异常 */
	public static final int connectException = -5;
	/** 网络状态--解析异常 */
	public static final int jsonException = -4;
	/** 网络状态--无网 */
	public static final int noNet = -3;
	/**请求URL成功，但是接口状态码不为200*/
	public static final int not200 = -2;
	/** 网络状态--请求超时 */
	public static final int timeout = -1;
	/**集赛领钱总数*/
	public static final String collectionTag = "main_numCollection";
	public static final String collectionNumTag = "main_numCollection_number";


	public static MyBaseUtil init()
	{
		if(util==null)
		{
			util = new MyBaseUtil();
		}
		return util;
	}

	private Gson gson = null;
	/**
	 * A single toast is reused, so new text replaces the one on screen instead of queueing. It is
	 * made on the application context, so it keeps no screen alive.
	 */
	private Toast toast;

	public Gson initGson()
	{
		if(gson==null)
		{
			gson = new Gson();
		}
		return gson;
	}
	public void showToast(Context context, String str)
	{
		if(context!=null)
		{
			if(toast==null)
			{
				toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
			}
			toast.setDuration(Toast.LENGTH_SHORT);
			// The text is parsed as HTML, so for example "<b>2</b> new" shows the 2 in bold, and a
			// literal < must be escaped.
			toast.setText(Html.fromHtml(str));
			toast.show();
		}

	}
	public void showToastLong(Context context, String str)
	{
		if(context!=null)
		{
			if(toast==null)
			{
				toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
			}
			// The duration is set on every call because the shared toast may have been made by
			// showToast with the short length.
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setText(Html.fromHtml(str));
			toast.show();
		}

	}
	@SuppressLint("ShowToast")
	public void showToastView(Context context, View toastView,int gravity)
	{
		if(context!=null)
		{
			if(toast==null)
			{
				toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
			}
			toast.setView(toastView);
			toast.setGravity(gravity,0 ,0 );
			toast.show();
			// After a custom view is shown, the shared toast is replaced with a fresh plain one,
			// so later showToast calls get a text toast rather than the custom view.
			toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
		}
	}

	@SuppressLint("ShowToast")
	public void cancelToast(Context context,int gravity)
	{
		if(context!=null)
		{
			if(toast!=null)
			{
				toast.cancel();
			}
			toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
			// -1 keeps the default position; any other value sets that gravity with zero offsets
			// on the fresh toast.
			if(gravity!=-1)
			{
				toast.setGravity(gravity,0 ,0 );
			}

		}
	}
}
