/*
 * ListView that tells PullToRefreshLayout when it is scrolled fully to the top or bottom, with two
 * flags that can veto each direction. An empty list allows both directions.
 */
package com.peldevo.refreshlibrary.view.commonrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 PullToRefreshLayout 里的 ListView：在顶部时可下拉、在底部时可上拉，两者可分别关闭。
 */
public class PullableListView extends ListView implements Pullable {
	private boolean canPull = true;
	private boolean canLoad = true;

	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 是否允许下拉刷新
	 */
	public void setPull(boolean pull) {
		canPull = pull;
	}

	/**
	 * 是否允许上拉加载
	 */
	public void setLoad(boolean load) {
		canLoad = load;
	}

	@Override
	public boolean canPullDown() {
		if (!canPull) {
			return false;
		}
		if (getCount() == 0) {
			return true;
		}
		// At the top means the first item is visible and its top is not above the list's edge. A
		// missing child during layout counts as not at the top.
		return getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() >= 0;
	}

	@Override
	public boolean canPullUp() {
		if (!canLoad) {
			return false;
		}
		if (getCount() == 0) {
			return true;
		}
		if (getLastVisiblePosition() == getCount() - 1) {
			// getChildAt indexes only visible children, so the position is offset. With rows 10 to
			// 14 of 15 visible, the last row is child 4.
			int last = getLastVisiblePosition() - getFirstVisiblePosition();
			// A bottom within the measured height means the last row is fully shown.
			return getChildAt(last) != null && getChildAt(last).getBottom() <= getMeasuredHeight();
		}
		return false;
	}
}
