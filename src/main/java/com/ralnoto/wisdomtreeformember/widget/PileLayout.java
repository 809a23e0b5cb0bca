/*
 * A horizontal overlap layout: onMeasure adds up child widths, less 10dp for each child after the
 * first, and onLayout places each visible child 10dp before the right edge of the previous one.
 * Children are drawn in index order, so later ones cover earlier ones.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.common.util.DensityUtil;

/**
 * 堆叠布局(点赞头像)：子View从左到右排成一行，后一个压住前一个，重叠10dp
 */
public class PileLayout extends ViewGroup {

	private final int pileWidth = DensityUtil.dip2px(10);

	public PileLayout(Context context) {
		super(context);
	}

	public PileLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		int count = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// Example: three 40px children with a 20px overlap give 40 + 20 + 20 = 80px.
			width += child.getMeasuredWidth() - (count > 0 ? pileWidth : 0);
			height = Math.max(height, child.getMeasuredHeight());
			count++;
		}
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			// Steps by width minus overlap, matching the width added up in onMeasure.
			left += child.getMeasuredWidth() - pileWidth;
		}
	}
}
