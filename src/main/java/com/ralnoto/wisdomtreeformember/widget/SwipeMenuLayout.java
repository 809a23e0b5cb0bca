/*
 * Lays out a row whose first child fills the width and whose other children sit beyond one edge,
 * then reveals them by scrolling the whole layout horizontally. onMeasure adds the widths of those
 * extra children into menuWidth. That total bounds the scroll in onTouchEvent and sets the halfway
 * point used to open or close on release. onInterceptTouchEvent takes over the gesture after a
 * horizontal move past the touch slop, or at once for a tap on the content of an open row. The
 * closedOnDown flag it sets keeps that tap from also counting as a click in onTouchEvent.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * 侧滑菜单布局：第一个子View是内容，占满宽度；其余子View是菜单，排在内容右边(leftSwipe)或左边。
 * 横向拖动露出菜单，松手时拖过菜单宽度一半则展开，否则收起。
 * ios为true时，菜单展开后点内容只收起菜单；收起时点一下是这一行的点击。
 */
public class SwipeMenuLayout extends ViewGroup {

	private boolean swipeEnable = true;
	private boolean ios = true;
	private boolean leftSwipe = true;
	private int menuWidth;
	private float downX, lastX;
	private boolean closedOnDown;
	private final int touchSlop;

	public SwipeMenuLayout(Context context) {
		this(context, null);
	}

	public SwipeMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SwipeMenuLayout setSwipeEnable(boolean swipeEnable) {
		this.swipeEnable = swipeEnable;
		return this;
	}

	public SwipeMenuLayout setIos(boolean ios) {
		this.ios = ios;
		return this;
	}

	public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
		this.leftSwipe = leftSwipe;
		return this;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		menuWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			if (i == 0) {
				// The content is forced to the full width. Menus may be at most that wide, and
				// their widths add up to menuWidth; two 80px menus give 160.
				child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
			} else {
				measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
				menuWidth += child.getMeasuredWidth();
			}
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// left advances rightwards from the content's edge. right advances leftwards from 0, so
		// left-side menus get negative x and stay hidden until scrollX turns negative.
		int left = 0;
		int right = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			if (i == 0) {
				child.layout(0, 0, w, child.getMeasuredHeight());
				left = w;
			} else if (leftSwipe) {
				child.layout(left, 0, left + w, child.getMeasuredHeight());
				left += w;
			} else {
				child.layout(right - w, 0, right, child.getMeasuredHeight());
				right -= w;
			}
		}
	}

	private boolean isOpen() {
		// Any nonzero scroll counts as open, including a partly dragged menu.
		return getScrollX() != 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!swipeEnable) {
			return super.onInterceptTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getRawX();
			closedOnDown = false;
			// 展开时点内容：收起菜单，不传给内容
			float contentX = ev.getX() + getScrollX();
			if (ios && isOpen() && contentX >= 0 && contentX < getChildAt(0).getRight()) {
				smoothClose();
				closedOnDown = true;
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Only horizontal travel is tested. Once it passes the slop the gesture is taken:
			// children get a cancel and later moves come to onTouchEvent.
			if (Math.abs(ev.getRawX() - downX) > touchSlop) {
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!swipeEnable) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getRawX();
			// Returning true on down keeps the rest of the gesture coming here when no child
			// consumed it.
			return true;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive dx and a larger scrollX, which exposes the
			// right-hand menus.
			float dx = lastX - ev.getRawX();
			lastX = ev.getRawX();
			int x = (int) (getScrollX() + dx);
			// Clamps to [0, menuWidth] for right-side menus or [-menuWidth, 0] for left-side ones.
			// With menuWidth 160 and scrollX 150, a further 40px left gives 190, which is held at
			// 160.
			x = leftSwipe ? Math.max(0, Math.min(menuWidth, x)) : Math.min(0, Math.max(-menuWidth, x));
			scrollTo(x, 0);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only an up counts as a tap; a cancel always falls through to settle the menu.
			if (ev.getAction() == MotionEvent.ACTION_UP && !isOpen() && !closedOnDown && Math.abs(ev.getRawX() - downX) < touchSlop) {
				// 点击而非拖动：交给这一行（本身或外层）的点击
				View row = this;
				// Climbs to the nearest ancestor with a click listener. It stops at the direct
				// child of an AdapterView or RecyclerView, or when the parent is not a ViewGroup,
				// so a tap becomes that list row's click.
				while (!row.hasOnClickListeners() && row.getParent() instanceof ViewGroup
						&& !(row.getParent() instanceof AdapterView) && !(row.getParent() instanceof RecyclerView)) {
					row = (View) row.getParent();
				}
				row.performClick();
				return true;
			}
			// Uses integer half of menuWidth, 80 for 160: scrolled past it the menu opens fully,
			// otherwise it closes.
			if (Math.abs(getScrollX()) > menuWidth / 2) {
				smoothExpand();
			} else {
				smoothClose();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void smoothExpand() {
		// Both helpers move in one step with scrollTo, without animation.
		scrollTo(leftSwipe ? menuWidth : -menuWidth, 0);
	}

	private void smoothClose() {
		scrollTo(0, 0);
	}
}
