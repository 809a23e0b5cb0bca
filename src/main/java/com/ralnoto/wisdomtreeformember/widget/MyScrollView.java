/*
 * A ScrollView with three switches: isDelScroll turns off all touch handling, and two flags remove
 * the overscroll bounce at the top or the bottom. Each scroll change is reported to up to two
 * listeners, one with the full offsets and one with only the vertical position.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 回调滚动位置的ScrollView；setDelScroll(true)时不能滚动(横屏播放时)
 */
public class MyScrollView extends ScrollView {

	private ScrollChanged scrollChanged;
	private ScrollCallBack scrollCallBack;
	private boolean isDelScroll = false;
	private boolean isNotMoveWhenTop = false;
	private boolean isNotMoveWhenBotton = false;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChanged(ScrollChanged scrollChanged) {
		this.scrollChanged = scrollChanged;
	}

	public void setOnScrollCallBack(ScrollCallBack scrollCallBack) {
		this.scrollCallBack = scrollCallBack;
	}

	/**
	 * true时不响应滑动
	 */
	public void setDelScroll(boolean isDelScroll) {
		this.isDelScroll = isDelScroll;
	}

	/**
	 * 到顶部时不再越界拉动
	 */
	public void setIsNotMoveWhenTop(boolean isNotMoveWhenTop) {
		this.isNotMoveWhenTop = isNotMoveWhenTop;
	}

	/**
	 * 到底部时不再越界拉动
	 */
	public void setIsNotMoveWhenBotton(boolean isNotMoveWhenBotton) {
		this.isNotMoveWhenBotton = isNotMoveWhenBotton;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With isDelScroll set, super is skipped, so no drag starts and children get every touch.
		return !isDelScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The view consumes no touches itself, but scrollTo and other scrolls from code still move
		// it.
		return !isDelScroll && super.onTouchEvent(ev);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// 向上越界(顶部)或向下越界(底部)时不留越界距离
		if ((isNotMoveWhenTop && scrollY + deltaY < 0) || (isNotMoveWhenBotton && scrollY + deltaY > scrollRangeY)) {
			// Example: scrollY 0 and deltaY -30 give -30 < 0, so with the top flag the allowed
			// overscroll is 0 and super keeps the position at 0.
			maxOverScrollY = 0;
		}
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, maxOverScrollY, isTouchEvent);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollChanged != null) {
			scrollChanged.onScrollChanged(l, t, oldl, oldt);
		}
		if (scrollCallBack != null) {
			// Passes only the new vertical offset, widened to float.
			scrollCallBack.onScrollPostion(t);
		}
	}

	public interface ScrollChanged {
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	public interface ScrollCallBack {
		void onScrollPostion(float position);
	}
}
