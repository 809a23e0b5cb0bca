/*
 * A ListView that tells an OnScrollTopListener whether its first item is at the top: 0 when the
 * first visible position is 0, otherwise 1. These callbacks arrive only after a caller passes this
 * view to setOnScrollListener, which the constructors don't do.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ralnoto.wisdomtreeformember.util.OnScrollTopListener;

public class ScrollListView extends ListView implements AbsListView.OnScrollListener {

	private OnScrollTopListener listener = null;
	private int top = 0;

	public ScrollListView(Context context) {
		super(context);
	}

	public ScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTopListener(OnScrollTopListener listener) {
		this.listener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView lv, int firstItemPosition,
			int visitItemCount, int itemCount) {


		Log.i("LLLL--->","LLLL--->"+firstItemPosition);
		// onScroll repeats while the list moves, so the listener may get the same value many times
		// in a row.
		if (listener != null) {

			if (firstItemPosition == 0) {

				listener.onScrollTop(0);
				Log.i("LLLL--->","LLLL--->"+0);
			} else {
				listener.onScrollTop(1);
			}
		}
	}
}
