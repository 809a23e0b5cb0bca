/*
 * Adds a pull-down gesture to ExpandableListView by watching touch events only, with no header
 * view. The refreshing flag blocks further onRefresh calls until stopRefresh clears it.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

import org.xutils.common.util.DensityUtil;

/**
 * 可下拉刷新的ExpandableListView：在顶部下拉超过50dp松开时回调IXListViewListener.onRefresh，
 * 调用者在数据回来后调stopRefresh
 */
public class MyExpandableListView extends ExpandableListView {

	private IXListViewListener listViewListener;
	private boolean refreshing = false;
	private float startY = -1;

	public MyExpandableListView(Context context) {
		super(context);
	}

	public MyExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listViewListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull is tracked only when the gesture starts with the first row visible; -1 means
			// no tracking.
			startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// Example: down at y=100 on the first row and up at y=260, with 50dp = 100px, gives
			// 160 > 100, so onRefresh fires once.
			if (startY >= 0 && !refreshing && ev.getY() - startY > DensityUtil.dip2px(50)
					&& listViewListener != null) {
				refreshing = true;
				listViewListener.onRefresh();
			}
			startY = -1;
			break;
		}
		// Events still reach the list, so normal scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}

	/**
	 * 结束刷新
	 */
	public void stopRefresh() {
		refreshing = false;
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
