/*
 * Both constructors only forward to RoundCornerImageView, so drawing and corner radius come
 * entirely from that class.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角矩形图片(banner)，与 RoundCornerImageView 相同，圆角5dp
 */
public class RoundRectImage extends RoundCornerImageView {

	public RoundRectImage(Context context) {
		super(context);
	}

	public RoundRectImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
