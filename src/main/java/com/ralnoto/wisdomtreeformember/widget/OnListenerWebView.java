/*
 * A WebView that passes each scroll change, after the normal handling, to one optional listener
 * with the new and old offsets.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可监听滚动的WebView
 */
public class OnListenerWebView extends WebView {

	/**
	 * Only one listener is kept; setting another replaces it.
	 */
	private OnScrollListener scrollListener;

	public OnListenerWebView(Context context) {
		super(context);
	}

	public OnListenerWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollListener(OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScroll(l, t, oldl, oldt);
		}
	}

	public interface OnScrollListener {
		void onScroll(int l, int t, int oldl, int oldt);
	}
}
