/*
 * A TextView fixed to a single line with no ellipsis, so a long message keeps its full text and
 * width for an outside animation to move.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 系统消息滚动条的文字：单行、不截断，由调用者(CourseDataUtil)加平移动画从右向左滚动
 */
public class MarqueeView extends TextView {

	public MarqueeView(Context context) {
		super(context);
		init();
	}

	public MarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setSingleLine(true);
		setEllipsize(null);
	}
}
