/*
 * Converts between dp, sp and pixels using the display density or the scaled font density, adding
 * 0.5 before truncating so results round to nearest.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.content.Context;

/**
 * dp、sp与px换算，四舍五入
 */
public class DisplayUtils {

	public static int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// For example, 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}
}
