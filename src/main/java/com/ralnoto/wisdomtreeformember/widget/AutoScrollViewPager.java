/*
 * Auto-advances a ViewPager from a main-thread Handler. scrollTask moves one page forward,
 * wrapping to 0 after the last page, and reposts itself every interval ms while auto scrolling is
 * on. A touch down pauses it, and up or cancel resumes it only if that touch paused it. An up
 * within the touch slop of the down point also reports a page click. Both constructors swap in a
 * scroller whose animation duration is multiplied by scrollFactor.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 自动轮播的ViewPager：每隔interval毫秒翻到下一页，最后一页之后回到第一页；
 * 手指按下时暂停，抬起后继续；轻点回调OnPageClickListener
 */
public class AutoScrollViewPager extends ViewPager {

	public static final int DEFAULT_INTERVAL = 1500;

	private long interval = DEFAULT_INTERVAL;
	private boolean isAutoScroll = false;
	/**
	 * Records that a touch, not the caller, stopped scrolling, so lifting the finger never
	 * restarts a pager the caller stopped.
	 */
	private boolean stopByTouch = false;
	private double scrollFactor = 1.0;
	private OnPageClickListener onPageClickListener;
	private float downX, downY;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			scrollOnce();
			sendScrollMessage(interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
		setFactorScroller();
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFactorScroller();
	}

	public void startAutoScroll() {
		isAutoScroll = true;
		sendScrollMessage(interval);
	}

	public void startAutoScroll(int delayTimeInMills) {
		// The new interval also applies to later restarts, including the one after a touch.
		interval = delayTimeInMills;
		startAutoScroll();
	}

	public void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	/**
	 * 翻页动画时长的倍数
	 */
	public void setScrollFactgor(double scrollFactor) {
		this.scrollFactor = scrollFactor;
	}

	public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
		this.onPageClickListener = onPageClickListener;
	}

	private void sendScrollMessage(long delay) {
		// Removing first keeps at most one pending scrollTask, so repeated starts never speed up
		// the rotation.
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, delay);
	}

	private void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		int count;
		// With no adapter or only one page there is nothing to rotate, but scrollTask still
		// reschedules itself.
		if (adapter == null || (count = adapter.getCount()) <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		setCurrentItem(next >= count ? 0 : next, true);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			if (isAutoScroll) {
				stopByTouch = true;
				stopAutoScroll();
			}
			break;
		case MotionEvent.ACTION_UP:
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (onPageClickListener != null && Math.abs(ev.getX() - downX) <= slop
					&& Math.abs(ev.getY() - downY) <= slop) {
				onPageClickListener.onPageClick(this, getCurrentItem());
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			if (stopByTouch) {
				stopByTouch = false;
				startAutoScroll();
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void setFactorScroller() {
		try {
			// Replaces ViewPager's private mScroller by reflection and reuses its private
			// sInterpolator, so only the duration changes. If either field is absent, the error is
			// printed and the default timing stays.
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);
			Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
			interpolatorField.setAccessible(true);
			scrollerField.set(this, new Scroller(getContext(), (Interpolator) interpolatorField.get(null)) {
				@Override
				public void startScroll(int startX, int startY, int dx, int dy, int duration) {
					// For example, with scrollFactor 3 a 200 ms page animation runs for 600 ms.
					super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public interface OnPageClickListener {
		void onPageClick(AutoScrollViewPager viewPager, int position);
	}
}
