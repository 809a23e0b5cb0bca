/*
 * Counts the text up from 0 to a target with a ValueAnimator, writing each animated integer as
 * text. Duration, interpolator and end listener are read when setNumberWithAnim builds the
 * animator, so they must be set before that call to take effect. Only one animator is kept;
 * starting a new count or detaching the view cancels the current one.
 */
package com.ralnoto.wisdomtreeformember.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字从0增长到目标值的TextView，动画结束时显示的正是目标值，并回调AnimEndListener
 */
public class RaiseNumberAnimTextView extends TextView {

	private long duration = 1000;
	private TimeInterpolator interpolator;
	private AnimEndListener animEndListener;
	private ValueAnimator animator;

	public RaiseNumberAnimTextView(Context context) {
		super(context);
	}

	public RaiseNumberAnimTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setAnimInterpolator(TimeInterpolator interpolator) {
		this.interpolator = interpolator;
	}

	public void setAnimEndListener(AnimEndListener animEndListener) {
		this.animEndListener = animEndListener;
	}

	/**
	 * 从0增长到number
	 */
	public void setNumberWithAnim(final int number) {
		// Listeners are removed before cancel because cancel still fires onAnimationEnd, which
		// would write the old target and call animEndListener for an abandoned count.
		if (animator != null) {
			animator.removeAllListeners();
			animator.cancel();
		}
		// A negative number counts downward from 0.
		animator = ValueAnimator.ofInt(0, number);
		animator.setDuration(duration);
		if (interpolator != null) {
			animator.setInterpolator(interpolator);
		}
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setText(String.valueOf(animation.getAnimatedValue()));
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Writes the exact target on end, whatever the last update frame showed.
				setText(String.valueOf(number));
				if (animEndListener != null) {
					animEndListener.onAnimFinish();
				}
			}
		});
		animator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops updates and the end callback once the view has left the window.
		if (animator != null) {
			animator.removeAllListeners();
			animator.cancel();
		}
	}

	public interface AnimEndListener {
		void onAnimFinish();
	}
}
