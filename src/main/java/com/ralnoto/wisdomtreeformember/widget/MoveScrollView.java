/*
 * A ScrollView that passes every vertical scroll offset to an optional listener and answers the
 * Pullable queries: pulling down is allowed only at the very top, and pulling up is never allowed.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.ralnoto.wisdomtreeformember.util.OnScrollTopListener;
import com.ralnoto.wisdomtreeformember.util.Pullable;

public class MoveScrollView extends ScrollView implements Pullable {

	private OnScrollTopListener listener = null;
	/**
	 * Last vertical offset seen in onScrollChanged; it starts at 0, so canPullDown returns true
	 * before any scrolling.
	 */
	private int top = 0;

	public MoveScrollView(Context context) {
		super(context);
	}

	public MoveScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MoveScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public void setToplistener(OnScrollTopListener listener){
		this.listener = listener;
	}
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if(listener != null){
			listener.onScrollTop(t);
		}
		top = t;
		super.onScrollChanged(l, t, oldl, oldt);
	}
	@Override
	public boolean canPullDown() {
		return top == 0;
	}
	@Override
	public boolean canPullUp() {
		return false;
	}
}
