/*
 * Plain result of the save-course-setting request: the rt code, server time, status, message and
 * an untyped detail list.
 */
package com.ralnoto.wisdomtreeformember.course.coursesetting;

import java.util.ArrayList;

public class SaveCourseSetEnterty {
	public int rt;
	public Long currentTime;
	public ArrayList<Object> detail;
	public String status;
	public String msg;
}
