/*
 * Serializable holders for a course detail response: status, message and current time, plus one
 * CourseDetail. That detail groups the course info, its video data and its enrolment info. There
 * are only public fields and no logic. Each nested type is a non-static inner class, so each needs
 * an enclosing instance when created.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程详情
 */
public class CourseDetailInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String status;
	public String msg;
	public String currentTime;
	/**
	 * The course payload, null unless the response sets it.
	 */
	public CourseDetail rt;
	
	public class CourseDetail implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Holds the course's own fields, its teachers and its linked course ids.
		 */
		public CourseInfoNew courseInfo;
		/**
		 * Video data kept as strings, including size and duration.
		 */
		public CourseVideo courseVideo;
		/**
		 * Enrolment data, including dates, limits, status and recruit type.
		 */
		public RecruitInfoNew recruitInfo;
	}
	
	public class CourseInfoNew implements Serializable {
		private static final long serialVersionUID = 1L;
		public String courseId;
		public String name;
		public String videoId; // 目录使用
		public String videoImage; // 视频封面
		public Integer type;
		public String introduction; // 课程简介
		public String img;
		public Integer courseType; // 课程类型 属于免费课程	
		public Integer isJumpChapter;
		public Integer courseOpener; // 开课次数
		public Integer courseMode; // 上课方式
		public String userName; // 老师
		public String headPicUrl; // 老师头像
		public ArrayList<TeacherInfo> speakerInfos; // 讲话人信息（老师）
		/**
		 * Callers split this string on commas to get the separate course ids.
		 */
		public String linkCourseId; // 联报关联课程id，用逗号隔开
		
		/**
		 * Nested two levels deep, so creating one needs a CourseInfoNew instance.
		 */
		public class TeacherInfo implements Serializable {
			private static final long serialVersionUID = 1L;
			public Integer courseId;
			public String name; // 老师
			public String avatar; // 老师头像
		}
	}
	
	public class CourseVideo implements Serializable {
		private static final long serialVersionUID = 1L;
		public String id;
		public String storage;
		public String size;
		public String duration;
		public String letvUnique;
	}
	
	public class RecruitInfoNew implements Serializable {
		private static final long serialVersionUID = 1L;
		public String recruitId; // 招生简章主键id
		public Integer recruitFor; // 1-陶泥斋 2-拓天
		public String recruitName;
		public String schoolId;
		public String courseId;
		public String courseName;
		public String code; // 码
		public String limitCount; // 报名限制人数
		public String acquireType; // 可获得什么证书
		public Integer recruitStatus; // 招生简章状态
		public String courseStartTime; // 开课时间
		public String courseEndTime; // 结课时间
		/**
		 * The codes 111, 222 and 333 are compared as Integer values, so a null here means no type
		 * was given.
		 */
		public Integer recruitType; // 111-国家教师资格证考试类型  222-报名微格教室   333-报名免费培训课
	}
}
