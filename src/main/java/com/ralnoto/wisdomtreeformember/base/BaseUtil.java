/*
 * Process-wide helper reached through init(), which keeps one lazily created instance holding a
 * shared Gson and one reusable Toast. Because the Toast is reused, a new message updates the toast
 * already on screen instead of stacking another one. The class also holds the negative error
 * codes, the broadcast and collection tags, and the global network flag that MemberApplication's
 * receiver updates.
 */
package com.ralnoto.wisdomtreeformember.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

public class BaseUtil {

	/**
	 * Starts true and is overwritten by the connectivity receiver in MemberApplication each time
	 * it runs.
	 */
	public static boolean netState = true;
	/*** 超时（网络链接超时） */
	public static final int timeout = -1;
	/** Json解析出错 */
	public static final int jsonException = -4;
	/** 无网 */
	public static final int noNet = -3;
	/** 服务器错误 */
	public static final int not200 = -2;
	/** 链接异常 */
	public static final int connectException = -5;
	/** 404或目标服务器不存在 */
	public static final int url404 = -6;
	/** 其他错误 */
	public static final int other = -7;
	public static final String collectionTag = "main_numCollection";
	public static final String collectionNumTag = "main_numCollection_number";
	public static final String broadcastTag = "com.ralnoto.wisdomtreeformember.main_notification";

	private static BaseUtil baseUtil;

	/**
	 * Creates the instance on the first call; every later call returns that same instance.
	 */
	public static BaseUtil init() {
		if (baseUtil == null) {
			baseUtil = new BaseUtil();
		}
		return baseUtil;
	}

	private Gson gson;

	/**
	 * 得到一个GSON
	 * 
	 * @return
	 */
	public Gson initGson() {
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}

	private Toast toast;

	/**
	 * 显示一个Toast
	 * 
	 * @param context
	 * @param str
	 *            要显示的信息
	 */
	public void showToast(Context context, String str) {
		if(context!=null){
			if (toast == null) {
				// Built on the application context, so the cached toast does not keep an activity
				// alive.
				toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
			}
			toast.setDuration(Toast.LENGTH_SHORT);
			// The text goes through Html.fromHtml, so any markup in the message is rendered rather
			// than shown literally.
			toast.setText(Html.fromHtml(str));
			toast.show();
		}
	}

	/**
	 * 显示一个带有位置的短Toast
	 * 
	 * @param context
	 * @param str
	 *            要显示的信息
	 */
	public void showToastPosition(Context context, String str,
			int gravity) {
		if(context!=null){
			// Unlike the other text variants, this one shows nothing for a null or empty message.
			if (!TextUtils.isEmpty(str)) {
				if (toast == null) {
					toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
				}
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setText(Html.fromHtml(str));
				// The gravity stays on the shared toast, so later showToast and showToastLong
				// calls keep this position until cancelToast builds a new toast.
				toast.setGravity(gravity, 0, 0);
				toast.show();
			}
		}
	}

	/**
	 * 显示一个长Toast
	 * 
	 * @param context
	 * @param str
	 *            要显示的信息
	 */
	public void showToastLong(Context context, String str) {
		if(context!=null){
			if (toast == null) {
				toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
			}
			// The duration is set on every call, because the shared toast may have been created by
			// a short variant.
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setText(Html.fromHtml(str));
			toast.show();
		}
	}

	/**
	 * 显示一个带有view的toast
	 * 
	 * @param context
	 * @param view
	 */
	@SuppressLint("ShowToast")
	public void showToastView(Context context, View view, int gravity) {
		if(context!=null){
			if (toast == null) {
				toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
			}
			toast.setView(view);
			toast.setGravity(gravity, 0, 0);
			toast.show();
			// After showing, the shared toast carries a custom view, which later setText calls
			// could not use, so it is replaced at once with a plain text toast.
			toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 删除之前的toast
	 * 
	 * @param context
	 * @param gravity
	 *            传入-1使用之前的
	 */
	@SuppressLint("ShowToast")
	public void cancelToast(Context context, int gravity) {
		if(context!=null){
			if (toast != null) {
				toast.cancel();
			}
			toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
			// With -1, the fresh toast keeps its default gravity.
			if (gravity != -1) {
				toast.setGravity(gravity, 0, 0);
			}
		}
	}
}
