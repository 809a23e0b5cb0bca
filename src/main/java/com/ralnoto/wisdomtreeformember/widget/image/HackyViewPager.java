/*
 * Runs ViewPager's interception inside a catch, so an IllegalArgumentException raised there is
 * swallowed.
 */
package com.ralnoto.wisdomtreeformember.widget.image;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 看大图用的ViewPager：图片缩放的多指手势会让ViewPager在拦截时抛出IllegalArgumentException，
 * 这里吞掉，不拦截这次事件
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Returning false leaves the event with the child, so the pager does not start paging
			// on it.
			return false;
		}
	}
}
