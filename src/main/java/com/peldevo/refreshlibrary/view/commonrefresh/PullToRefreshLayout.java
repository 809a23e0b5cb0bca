/*
 * Tracks touches in dispatchTouchEvent, so it sees each gesture before its children, and moves the
 * first Pullable child with translationY at half the finger distance. A release past the threshold
 * enters REFRESHING or LOADING and calls the listener. While not INIT, touches pass straight
 * through, and the content keeps its offset until refreshFinish or loadmoreFinish resets it. Every
 * event is also forwarded to the children through super.
 */
package com.peldevo.refreshlibrary.view.commonrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 下拉刷新、上拉加载的布局：内容是实现 Pullable 的子 View。内容能下拉(canPullDown)时往下拖，
 * 拖过 60dp 松手回调 onRefresh；能上拉(canPullUp)时往上拖，拖过 60dp 松手回调 onLoadMore。
 * 调用者完成后调 refreshFinish/loadmoreFinish，内容回到原位。
 */
public class PullToRefreshLayout extends FrameLayout {

	public static final int SUCCEED = 0;
	public static final int FAIL = 1;

	private static final int INIT = 0;
	private static final int REFRESHING = 2;
	private static final int LOADING = 4;

	private OnRefreshListener mListener;
	private int state = INIT;
	private float downY;
	private float pullDistance;
	/**
	 * 60dp in pixels: at density 3 this is 180px.
	 */
	private final float threshold;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		threshold = 60 * context.getResources().getDisplayMetrics().density;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	private View pullableView() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof Pullable) {
				return getChildAt(i);
			}
		}
		return null;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View content = pullableView();
		// While refreshing or loading, gesture tracking is off, so a second pull cannot start.
		if (content == null || state != INIT) {
			return super.dispatchTouchEvent(ev);
		}
		Pullable pullable = (Pullable) content;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pullDistance = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// Halved: a 400px finger move moves the content 200px, which passes a 180px threshold.
			float dy = (ev.getY() - downY) / 2;
			// When the direction is not allowed, pullDistance and the translation keep their
			// previous values.
			if ((dy > 0 && pullable.canPullDown()) || (dy < 0 && pullable.canPullUp())) {
				pullDistance = dy;
				content.setTranslationY(pullDistance);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A triggered pull leaves the content at its pulled offset until a finish method runs.
			if (pullDistance >= threshold) {
				state = REFRESHING;
				if (mListener != null) {
					mListener.onRefresh(this);
				}
			} else if (pullDistance <= -threshold) {
				state = LOADING;
				if (mListener != null) {
					mListener.onLoadMore(this);
				}
			} else {
				// A pull short of the threshold snaps back at once.
				content.setTranslationY(0);
			}
			pullDistance = 0;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 刷新结束，refreshResult 为 SUCCEED 或 FAIL（调用方也会传其它值，结果不影响收回）
	 */
	public void refreshFinish(int refreshResult) {
		// refreshResult is ignored; both finish methods do the same reset.
		finish();
	}

	/**
	 * 加载结束
	 */
	public void loadmoreFinish(int refreshResult) {
		finish();
	}

	private void finish() {
		state = INIT;
		View content = pullableView();
		if (content != null) {
			content.setTranslationY(0);
		}
	}

	/**
	 * Called on the UI thread during touch dispatch. The listener must later call the matching
	 * finish method, or the layout stays out of INIT and ignores pulls.
	 */
	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}
}
