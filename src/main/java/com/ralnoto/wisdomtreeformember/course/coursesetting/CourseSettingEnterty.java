/*
 * Serializable course-setting response: rt holds the counts of mixed, online and unset courses and
 * the two CourseSetDto lists that feed the setting screen.
 */
package com.ralnoto.wisdomtreeformember.course.coursesetting;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseSettingEnterty implements Serializable {
	private static final long serialVersionUID = 1L;
	public Rt rt;
	public class Rt implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * 混合型课程数量
		 */
		public int mixCourseSize;
		/**
		 * 在线型课程数量
		 */
		public int onlineCourseSize;
		/**
		 * 未设置课程数量
		 */
		public int unSetCourseNum;
		/**
		 * 混合式课程
		 */
		public ArrayList<CourseSetDto> mixCourseList;
		/**
		 * 在线式课程
		 */
		public ArrayList<CourseSetDto> onlineCourseList;
	}
}
