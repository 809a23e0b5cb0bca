/*
 * Serializable shape of a course-detail reply. status, msg and currentTime sit at the top, and rt
 * holds teacher and course fields, the intro video, live meetings, related courses, schools and
 * scoring rules. Each nested class is an inner, non-static class, so its instances keep a
 * reference to an enclosing CourseEnterty, and Java serialization writes that along with them.
 */
package com.ralnoto.wisdomtreeformember.selcourse.coursedetail;

import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;
import com.ralnoto.wisdomtreeformember.course.vo.Course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:课程介绍实体
 */
public class CourseEnterty implements Serializable {

	private static final long serialVersionUID = 1L;
	public String status;
	public String msg;
	public long currentTime;
	public CourseDetailInfo rt;

	public class CourseDetailInfo implements Serializable {

		private static final long serialVersionUID = 1L;
		public TeacherInfo teacherInfo;
		public CourseVideo courseVideo;
		/**
		 * Holds LiveCourseInfo.LiveCourse elements, not the MeetCourseInfo type declared below.
		 */
		public ArrayList<LiveCourseInfo.LiveCourse> meetCourseInfo;
		public List<Course> relatedCourse;
		public ScoreRuleInfo scoreRuleInfo;
		public List<SchoolInfo> schoolInfo;
		/**
		 * Stored as its own value, not computed from meetCourseInfo.
		 */
		public int meetCourseSize;
	}



	/**
	 * Mixes course fields such as courseId, name and introduction with teacher fields. The numeric
	 * ids are Integer, so absent values stay null rather than 0.
	 */
	public class TeacherInfo implements Serializable {

		private static final long serialVersionUID = 1L;
		public String courseTarget;
		public Integer courseOpener;
		public String turnType;
		public String courseBackground;
		public String isJumpChapter;
		public String schoolId;
		public String schoolName;
		public String img;
		public Integer linkCourseId;
		public String courseType;
		public String videoImage;
		public Integer type;
		public Integer courseMode;
		public String userName;
		public Integer userId;
		public String stuCount;
		public Integer videoId;
		public String name;
		public String introduction;
		public Integer courseId;
		public String headPicUrl;
		public List<CourseTeacherWebDto> speakerInfos;

	}

	public class CourseVideo implements Serializable {

		private static final long serialVersionUID = 1L;
		public String id;
		public String letvUnique;
		public String duration;
		public String size;
		public String storage;
	}

	public class SchoolInfo  implements Serializable {

		private static final long serialVersionUID = 1L;
		public String schoolId;
		public String schoolName;
		public String img;
	}

	public class MeetCourseInfo implements Serializable {

		private static final long serialVersionUID = 1L;
		public String courseName;
		public String meetName;
		public String logoPic;
		public String liveId;
		public String meetEndTime;
		public String meetStartTime;
		public String teacherHeadPic;
		public String advanceJoinTime;
		/**
		 * Starts as "0" in an instance built by its constructor, and isOrder starts false.
		 */
		public String isDown="0";
		public String teacherName;
		public boolean isOrder;
		public String meetId;
		public ArrayList<LiveCourseInfo.LiveCourse.LiveUrl> liveStream;
		public String meetType;
		public long t;
	}

}
