/*
 * A flow layout: onMeasure and onLayout walk the visible children with the same wrapping rule, so
 * the measured size and the placement agree, and a change to one loop needs the same change in the
 * other. Children are measured only in onMeasure; onLayout places them from those sizes.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.common.util.DensityUtil;

/**
 * 标签流式布局：子View从左到右排，一行放不下换到下一行，横竖间隔5dp
 */
public class MyTextViews extends ViewGroup {

	private final int gap = DensityUtil.dip2px(5);

	public MyTextViews(Context context) {
		super(context);
	}

	public MyTextViews(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = 0;
		int lineHeight = 0;
		int usedWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			// A child wraps only when its line already holds something, so a child wider than the
			// row gets its own line; e.g. maxWidth 200 and gap 10 with widths 80, 80, 80 take x to
			// 90 and then 180, and the third wraps because 180 + 80 > 200.
			if (x > 0 && x + w > maxWidth) {
				x = 0;
				// The next line starts below the tallest child of the line above, plus the gap.
				y += lineHeight + gap;
				lineHeight = 0;
			}
			x += w + gap;
			// x ends with a trailing gap, which is taken off for the real row width, e.g. 80 + 10
			// + 80 = 170.
			usedWidth = Math.max(usedWidth, x - gap);
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		setMeasuredDimension(
				resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = 0;
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (x > 0 && x + w > maxWidth) {
				x = 0;
				y += lineHeight + gap;
				lineHeight = 0;
			}
			// Children sit at the top of their line; shorter ones do not get vertical centering.
			child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
			x += w + gap;
			lineHeight = Math.max(lineHeight, h);
		}
	}
}
