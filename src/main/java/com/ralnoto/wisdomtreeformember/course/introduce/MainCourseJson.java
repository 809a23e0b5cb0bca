package com.ralnoto.wisdomtreeformember.course.introduce;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 主页课程json类
 */
public class MainCourseJson implements Serializable{
	private static final long serialVersionUID = 1L;
	public String msg;
	public ArrayList<CourseType> rt;
	/**
	 * status and lessType are Strings, so compare them as text, not as ints.
	 */
	public String status;

	/**
	 * 显示内容的类型分类
	 */
	public class CourseType implements Serializable {
		public int typeMark;// 类型标记
		public String typeName;// 类型名称
		public ArrayList<CourseDet> list;

	}

	/**
	 * 课程的具体描述
	 */
	public static class CourseDet implements Serializable{



		/**
		 * CourseDet is static and Serializable, so it can be serialized without a MainCourseJson
		 * around it.
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * type is an int, but lessType and reportType are Strings; compare each by its own type.
		 */
		public int type;// 课程类型，1：课程，2：推荐案例
		public String courseId;// 课程ID或者推荐案例ID
		public String courseName;// 课程名或案例名
		public String recruitId;// 案例ID
		public String lessType;// 课程类型 1-视频（录播+实录） ；2 直播 ；3点播
		public int isSupperCourse;//是否有资格观看回放
		public String reportType;// 是否提交过案例
		public String courseSTime;// 课程开始时间或案例开始报名时间
		public String courseETime;// 课程结束时间或案例报名截止时间
		public String teacherHeadPic;// 导师头像
		public String coursePicUrl;// 课程或案例图片
		public String teacherName;// 导师名
		public String coursePrice;// 该课程价格
		public String courseSchool;// 所属学府
		public String subjectTypeCode;// 所属学科类型码
		public String introduction;// 课程简介
		public String typeName;// 服务方式名称
	}
}
