/*
 * Response whose rt lists CoursesType groups, each a push type with its own course list.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

import java.util.List;

public class CourseHome extends BaseServerBack {

	public List<CoursesType> rt = null;
	
}
