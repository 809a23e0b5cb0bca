/*
 * Extends BaseServerBack with rt, a list of AllCourseInfo.CourseInfo entries, null until assigned.
 */
package com.ralnoto.wisdomtreeformember.my.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;
import com.ralnoto.wisdomtreeformember.course.AllCourseInfo;

import java.util.List;

public class SearchObserver extends BaseServerBack {

	public List<AllCourseInfo.CourseInfo> rt = null;

}
