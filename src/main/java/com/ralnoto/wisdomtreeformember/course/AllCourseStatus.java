/*
 * Serializable reply whose rt maps course ids to selection-status codes, the form that
 * Add2CarUtil.isCourseCanSelect reads.
 */
package com.ralnoto.wisdomtreeformember.course;

import java.io.Serializable;
import java.util.HashMap;

public class AllCourseStatus implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 课程id对应的选课状态
	 */
	public HashMap<String, Integer> rt;

}
