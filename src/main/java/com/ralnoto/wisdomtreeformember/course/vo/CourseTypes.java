/*
 * Pairs a course count with a name; both are stored as strings and start as null.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

public class CourseTypes {

	public String courseNum = null;
	public String courseName = null;

}
