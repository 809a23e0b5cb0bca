/*
 * A TextView that disables itself on request and enables itself again two seconds later, so
 * repeated taps during that time are ignored.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 延时设置TextView可点击
 *
 */
public class DelayTextView extends TextView {
	@SuppressLint("HandlerLeak")
	private Handler hand = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			setEnabled(true);
		};
	};
	public DelayTextView(Context context) {
		super(context);
	}
	public DelayTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public DelayTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	public void setDisable(){
		setEnabled(false);
		// handleMessage does not check the code, so any message it receives re-enables the view; a
		// second call within two seconds queues another message, and the earlier message still
		// re-enables the view when it arrives.
		hand.sendEmptyMessageDelayed(291, 2000);
	}
}
