/*
 * Static stacked-card settings that stay 0 until initConfig runs, so call it before
 * OverLayCardLayoutManager lays out any cards.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.util.TypedValue;

/**
 * 层叠卡片的参数：最多显示几张、每层缩小多少、每层下移多少
 */
public class CardConfig {
	// 屏幕上最多同时显示几张卡片
	public static int MAX_SHOW_COUNT;
	// 每下一层缩小的比例
	public static float SCALE_GAP;
	// 每下一层下移的距离(px)
	public static int TRANS_Y_GAP;

	public static void initConfig(Context context) {
		MAX_SHOW_COUNT = 4;
		SCALE_GAP = 0.05f;
		// 15dp converted to pixels with the screen density, e.g. 30px at density 2.
		TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
				context.getResources().getDisplayMetrics());
	}
}
