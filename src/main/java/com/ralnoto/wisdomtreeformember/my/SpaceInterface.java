/*
 * A bridge object for page scripts: calling back forwards to the listener's onTitleClick with a
 * null view, and does nothing while no listener is set.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.webkit.JavascriptInterface;

import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;

public class SpaceInterface {
	private OnTitleClickListener listener = null;

	public void setListener(OnTitleClickListener listener) {
		this.listener = listener;
	}

	@JavascriptInterface
	public void back() {
		if (listener != null) {
			listener.onTitleClick(null);
		}
	}
}
