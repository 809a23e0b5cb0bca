/*
 * Acts as a horizontally scrolling row that keeps a row position and a tag holder, and works
 * either as a swipe-to-reveal row or, with scrolling off, as a tap target. In scroll mode it
 * measures how far the finger moved left: under 20 dp counts as a tap, over 50 dp pages right and
 * registers the row as open with the shared listener, and a later touch-down on a row while one is
 * open first closes that open row. With scrolling off, a tap whose vertical travel is under 10 dp
 * reports a click. Its horizontal offset is mirrored onto a linked instance.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.ralnoto.wisdomtreeformember.base.BaseEventAdapter;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;

import org.xutils.common.util.DensityUtil;

public class MyHorizontalScrollView extends HorizontalScrollView {

	private InterfaceUtil.OnScrollEventListener onScrollStateListener;
	private boolean canScroll = true;
	private float downX = 0;
	private float downY = 0;
	private int position;
	private BaseEventAdapter.TagHolder tagHolder;
	// 联动的另一个横向滚动条(表格的标题行与数据区)
	private MyHorizontalScrollView linkedScrollView;

	public MyHorizontalScrollView(Context context) {
		super(context);
		init();
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setOnScrollEventListener(InterfaceUtil.OnScrollEventListener onScrollStateListener) {
		this.onScrollStateListener = onScrollStateListener;
	}

	public void setScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

	public void setTagHolder(BaseEventAdapter.TagHolder tagHolder) {
		this.tagHolder = tagHolder;
	}

	public BaseEventAdapter.TagHolder getTagHolder() {
		return tagHolder;
	}

	public void setScrollView(MyHorizontalScrollView linkedScrollView) {
		this.linkedScrollView = linkedScrollView;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (linkedScrollView != null) {
			// If two views link each other the echo stops, because scrolling to the current offset
			// fires no further change.
			linkedScrollView.scrollTo(l, t);
		}
	}

	private void init() {
		// The child fills at least the viewport width, and scroll bars, fading edges and
		// overscroll glow are turned off.
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		setFadingEdgeLength(0);
		setScrollbarFadingEnabled(false);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent ev) {
		boolean falg = true;

		if (canScroll) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				// In scroll mode the listener must be set, since it is used here without a null
				// check. A down while another row is open closes that row and consumes the event,
				// so no new gesture starts.
				if (onScrollStateListener.getScrollView() != null) {
					onScrollStateListener.doScroll(View.FOCUS_LEFT);
					onScrollStateListener.setScrollView(null);
					return falg;
				}
				downX = ev.getX();
				downY = ev.getY();
			} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				float x = ev.getX();
				// Moving left by less than 20 dp, or moving right, is consumed without reaching
				// super, so small drags don't scroll the row.
				if (downX < DensityUtil.dip2px(20) + x) {
					return falg;
				}
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				float upX = ev.getX();
				if (onScrollStateListener.getScrolled()) {
					return falg;
				}

				// At density 2 (20 dp = 40 px, 50 dp = 100 px), down 400 and up 370 is a tap and
				// snaps left, while down 400 and up 280 pages right.
				if (downX < DensityUtil.dip2px(20) + upX) {
					onScrollStateListener.onClick(this, position);
				}
				if (downX > DensityUtil.dip2px(50) + upX) {
					scrollView(View.FOCUS_RIGHT);
					onScrollStateListener.setScrollView(this);
					onScrollStateListener.setIsScroll(true);
				} else {
					scrollView(View.FOCUS_LEFT);
					onScrollStateListener.setIsScroll(false);
				}

				downX = 0;
			}
			// Super still handles this event so normal scrolling and flinging apply.
			falg = super.onTouchEvent(ev);

		} else {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downY = ev.getY();
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				float upY = ev.getY();

				if (Math.abs(downY - upY) < DensityUtil.dip2px(10)) {
					if (onScrollStateListener != null) {
						onScrollStateListener.onClick(this, position);
					}
				}
			}
		}
		return falg;
	}

	public void scrollView(final int parameter) {
		// Posting delays pageScroll until super.onTouchEvent has handled the same up event.
		this.post(new Runnable() {
			@Override
			public void run() {
				MyHorizontalScrollView.this.pageScroll(parameter);
			}
		});
	}

}
