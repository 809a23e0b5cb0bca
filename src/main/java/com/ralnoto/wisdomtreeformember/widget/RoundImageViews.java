/*
 * Adds nothing to CircleImageView: both constructors only pass their arguments on, so it behaves
 * exactly as its parent.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片(头像、学校logo)，与 CircleImageView 相同
 */
public class RoundImageViews extends CircleImageView {

	public RoundImageViews(Context context) {
		super(context);
	}

	public RoundImageViews(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
