/*
 * Holders for a course introduction response: status, message and a label string, plus an Rt with
 * course, teacher, media and pricing fields. Rt holds a list of enrolment records. Every Rt field
 * is a String except courseOpener, so numbers such as price and limitDay arrive as text.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程简介
 */
public class CourseIntroInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String status;
	public String msg;
	public String courseLabelStr;
	public Rt rt;
	
	/**
	 * A non-static inner class, so it needs an enclosing CourseIntroInfo when created.
	 */
	public class Rt {
		public String courseId;
		public String courseName;
		public String teacherName;
		public String teacherId;
		public String teacherHeadPic; // 老师头像
		public String subject; // 学科--目前不用
		//1-陶泥斋 2-拓天
		public String type; // 课程类型--含有证书判断
		public String recruitId;
		public String recruitName;
		public String schoolName;
		public String courseLable;// 课程标签
		public String courseImg;
		public String introduce;
		public String courseStartTime;
		public String courseEndTime;
		public String videoId;
		public String price;
		public String isRecentlyData;
		public String courseMovieClipsSrc; //视频预览
		public String movieclipsScreenshot; // 视频截屏
		public String limitDay;
		public Integer courseOpener; // 开课次数
		/**
		 * One entry per enrolment offering for this course. It is null when none are given.
		 */
		public ArrayList<IntroCourseInfo> recruits;
		/**
		 * Nested inside Rt, so creating one needs an Rt instance.
		 */
		public class IntroCourseInfo {
			public String applyNUmber; // 报名状态
			public String linkId;
			public String authCode;
			public String   alreadyEnroll;
			public String courseCharge;
			public String recruitFor;
			public String recruitId;
			public String recruitNumber; // 限制学习人数
			public String recruitScope;
			public String teachingMethods;
			public String courseStartTime;
			public String courseEndTime;
			public String recruitStartTime;
			public String recruitStopTime;
			/**
			 * Kept as a String, so callers compare the text "0", "1" or "2" rather than numbers.
			 */
			public String enrollWay; // 0-普通报名 1--跳转理科研 2--跳转红匠 
		}
	}
}
