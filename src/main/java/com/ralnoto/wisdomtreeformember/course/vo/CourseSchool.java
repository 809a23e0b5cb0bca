/*
 * Holds a picture reference and a name as public strings, both null by default.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

/**
 * 课程机构
 */
public class CourseSchool {

	public String pic = null;
	public String name = null;
	
}
