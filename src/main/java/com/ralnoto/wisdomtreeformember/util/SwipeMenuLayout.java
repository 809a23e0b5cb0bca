/*
 * Adds nothing to the widget-package swipe menu layout; it only forwards both constructors so the
 * class is also reachable from this package.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 收藏列表里用的侧滑菜单布局，同widget.SwipeMenuLayout
 */
public class SwipeMenuLayout extends com.ralnoto.wisdomtreeformember.widget.SwipeMenuLayout {

	public SwipeMenuLayout(Context context) {
		super(context);
	}

	public SwipeMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
