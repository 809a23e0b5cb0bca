/*
 * Serializable holders for the course directory result: flags and exam fields for the course, then
 * chapters, each with lessons that can have child entries. Fields that are primitive ints read 0
 * when absent, while the String and list fields read null.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 目录接口返回  
 */
public class CourseDirResult implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public int isJumpChapter;
	public int pcourseId;
	public String examName;
	public String examScore;
	public int examState;
	public int noteId;
	public int courseExamIsStart; // 0 不通过 1-通过
	/**
	 * Null when no chapters are given, so callers must check it before iterating.
	 */
	public ArrayList<ChapterInfo> chapterWebApps;
	
	/**
	 * A non-static inner class, so it needs an enclosing CourseDirResult when created.
	 */
	public class ChapterInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		
		public String chapterName;
		public String startLearnDate;
		public String examScore;
		public String chapterBadgeUrl;
		public int orderNumber;
		/**
		 * The exam flag goes in type, while the pass flag goes separately in isTested.
		 */
		public int type; // 考试状态 1-未考试 2-待考试 3-已考试
		public int isTested;// 0 不通过 1-通过
		public int chapterId;
		public int limitStudyTime; //学习时长
		public int remainStudyTime; // 剩余学习时间
		public String limitStudyTimeUnit;
		public String txtNum;
		/**
		 * Null when the chapter has no lessons.
		 */
		public ArrayList<LessonInfo> lessonListApps;
	}
	
	/**
	 * A lesson entry with its learning status and optional child entries.
	 */
	public class LessonInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		
		public String lessonName;
		public int orderNumber;
		public String txtNum;
		public int lessonId;
		public String learnTime;
		public int learnStatus; // 0-未学习， 1-已完成
		public int videoId;
		public String lessonVideoSize;
		public int isData; // 0-无资料 1-有资料
		public String videoUrl; // 课程视频地址
		/**
		 * Holds the lesson's children. It is null when the lesson has none.
		 */
		public ArrayList<LittleInfo> childrenLessonApps;
	}
	
	/**
	 * A child entry under a lesson. Its orderNumber gives its place among its siblings.
	 */
	public class LittleInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		
		public int id;
		public int lessonId;
		public String name;
		public int videoId;
		public int orderNumber; // 小节第几个
		public int learnStatus; // 0-未学习， 1-已完成	
		public String learnTime;
		public String videoUrl; // 课程视频地址
		public String lessonVideoSize;
	}
}
