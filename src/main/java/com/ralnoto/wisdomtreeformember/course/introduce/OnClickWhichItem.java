/*
 * Single-method callback that reports a choice as one int value.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

public interface OnClickWhichItem {
	public void onClickWhich(int which);
}
