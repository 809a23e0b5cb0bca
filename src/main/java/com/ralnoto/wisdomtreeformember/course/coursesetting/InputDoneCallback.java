/*
 * Callbacks that CourseSettingAdapter fires for count-field events: touch, IME finish, an accepted
 * number and a number that is too large.
 */
package com.ralnoto.wisdomtreeformember.course.coursesetting;

public interface InputDoneCallback {

	void inputDone(int position);

	void inputedNum(int position,String numberType);

	void inputLargeNum();
	
	void clickEditText(int position);
}
