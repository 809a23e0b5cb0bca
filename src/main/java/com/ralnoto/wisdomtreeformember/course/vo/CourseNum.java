/*
 * Response carrying a single int count in rt, which is 0 until set.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

/**
 * 课程数量
 */
public class CourseNum extends BaseServerBack {

	public int rt = 0;

}
