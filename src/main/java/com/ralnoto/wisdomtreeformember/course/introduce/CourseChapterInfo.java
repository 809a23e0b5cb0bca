/*
 * Serializable holders for a course directory response: status, message and course type at the
 * top, an Rt with course, class and exam details, and a list of chapters. Each chapter holds
 * lesson entries, and each lesson can hold child lessons. There are only public fields and no
 * logic.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 目录
 */
public class CourseChapterInfo implements Serializable {
	/**
	 * Only the outer class, ChildrenLessonApp and no others pin this value. Rt, ChapterWebApps and
	 * LessonListApps get a computed id that changes whenever their fields change.
	 */
	private static final long serialVersionUID = 1L;
	
	public String status;
	public String msg;
	public Integer courseType; // 课程类型! 1--免费 2--试读
	/**
	 * Carries the course, class, exam and chapter data. It is null unless the response sets it.
	 */
	public Rt rt;
	
	/**
	 * A non-static inner class, so each instance holds a reference to a CourseChapterInfo, and
	 * serializing it also serializes that outer object.
	 */
	public class Rt implements Serializable {
		public ArrayList<ChapterWebApps> chapterWebApps;
		public Integer pcourseId;
		public Integer courseId;
		public Integer classId;
		public String courseName;
		public String className;
		public Integer schoolId;
		public String schoolName;
		public String recruitName;
		public Integer status;
		public String createTime;
		public String updateTime;
		public String img;
		public Integer noteId;
		public String teacherHeadPic;
		public String teacherName;
		public Integer isFree;
		public Integer isJumpChapter;
		public Integer courseSource;
		public Integer recruitId;
		public Integer myuniCourseId;
		public String myuniClassId;
		public Integer myuniRecruId;
		public Integer recruitFor; // 证书类型--证书样式  0-陶泥斋 其它-拓天
		public Integer examState; // 考试状态--考试是否关闭  0－关闭 1－打开
		public String examName; // 考试名称
		public String examScore; // 考试分数
		public Integer courseExamIsStart; // 考试是否通过  0-未考试、未通过 1-考试通过
		public Integer price;
		public String courseTypeName;// 课程类型名称
	}
	
	/**
	 * One chapter with its exam and study-time state. Like Rt, it is a non-static inner class
	 * bound to an outer instance.
	 */
	public class ChapterWebApps implements Serializable {
		public Integer badgeId;
		public Integer chapterId;
		public String chapterName;
		public String chapterBadgeUrl;
		public String examScore;
		public Integer orderNumber;
		public Integer limitChecked;
		public Integer isLock; // 0-不锁定 1-锁定   试看标志
		public Integer limitStudyTime; // 学习时长
		public String limitStudyTimeUnit;
		public Integer remainStudyTime; // 剩余学习时间
		public String startLearnDate; // 开始时间
		public Integer type; // 1-未考试 2-待考试 3-已考试  章考试标识
		public Integer isTested;
		public Integer isExam;
		/**
		 * The lessons in this chapter. It is null when the response carries none.
		 */
		public ArrayList<LessonListApps> lessonListApps;
	}
	
	/**
	 * A child entry under a lesson. It is also a non-static inner class, so it needs an enclosing
	 * CourseChapterInfo when created.
	 */
	public class ChildrenLessonApp implements Serializable {
		private static final long serialVersionUID = 1L;
		
		public int id;
		public int lessonId;
		public String name;
		public int videoId;
		public int orderNumber;
		public int learnStatus; // 0-未学习， 1-已完成	
		public String learnTime;
		public String videoUrl; // 课程视频地址
		public String lessonVideoSize; // 课程视频大小 
	}
	
	/**
	 * Static, so it can be created and serialized without a CourseChapterInfo. It mixes response
	 * fields with local download fields such as file, videoLength and downState.
	 */
	public static class LessonListApps implements Serializable {
		public Integer downloadIndex; // 下载标志! 用于队列下载
		public Integer chapterId;
		public Integer lessonId;
		public String lessonName;
		public String letvUnique; // 乐视云id
		public Integer videoId;
		public Integer haveNote;
		public Integer orderNumber;
		public String videoUrl;
		public Integer learnStatus; // 1-正在学习、或学习完毕
		public String learnTime;
		public Integer isData;
		public Integer haveExam;
		public Integer isKnowledgeCards;
		public ArrayList<ChildrenLessonApp> childrenLessonApps;
		public String videoImg;
		public long videoLength; // 视频大小
		public int fileName; // 文件名
		public String convertUrl;  //  视频链接
		public String lessonVideoSize; // 课程视频大小 
		public File file;
		public String leTvStatus;
		/**
		 * Starts at 3 in any instance built through this constructor.
		 */
		public int downState = 3;
	}
}
