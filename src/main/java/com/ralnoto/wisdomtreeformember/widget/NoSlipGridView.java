/*
 * A GridView measured with a near-unbounded AT_MOST height, so it reports the full height of all
 * rows rather than a scrolling window.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滑动的GridView：按全部内容高度测量，放在ScrollView中显示所有行
 */
public class NoSlipGridView extends GridView {

	public NoSlipGridView(Context context) {
		super(context);
	}

	public NoSlipGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifted by two because a MeasureSpec keeps its mode in the top two bits.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
