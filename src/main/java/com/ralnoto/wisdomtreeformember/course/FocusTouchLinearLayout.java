/*
 * A LinearLayout that takes vertical drags away from its children and reports an upward swipe.
 * onInterceptTouchEvent records the down position and claims the gesture once a move goes more
 * than 40 pixels vertically. onTouchEvent then compares the up position with the stored one and
 * calls onUp when the finger rose more than FILP_DISTANCE.
 */
package com.ralnoto.wisdomtreeformember.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 描述:监听LinearLayout的滑动操作 
 */
public class FocusTouchLinearLayout extends LinearLayout {
	//滑动的距离
	private final static int FILP_DISTANCE = 40;
	
	private float lastY = 0f;
	private OnMoveListener listener = null;

	public FocusTouchLinearLayout(Context context) {
		super(context);
	}
	
	public FocusTouchLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FocusTouchLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 设置滑动监听器
	 */
	public void setListener(OnMoveListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean isIntercept = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isIntercept = false;
			lastY = ev.getY();
			break;

		case MotionEvent.ACTION_UP:
			isIntercept = false;
			break;

		case MotionEvent.ACTION_MOVE:
			isIntercept = Math.abs(ev.getY() - lastY) > 40 ? true : false;
			break;
		}
		return isIntercept;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			final float tempY = event.getY();
			if (Math.abs(tempY - lastY) > FILP_DISTANCE && listener != null) {
				// Screen y grows downward, so a negative difference is an upward swipe; a press at
				// 300 released at 200 gives -100.
				if ((tempY - lastY) < 0)
					listener.onUp();
			}
			break;
		}
		// Consumes every event, so ACTION_UP still arrives here after ACTION_DOWN.
		return true;
	}

}
