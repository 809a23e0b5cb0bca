/*
 * Serializable holder for a course-list response: a status and message, a server time, and a list
 * of live courses. Each LiveCourse carries schedule strings, stream lines, replay videos and
 * screen flags such as isCollected and isShowMore. MeetActivity gets a list of these courses
 * through an Intent extra, fills t from liveTime to sort them, and flips isCollected when the user
 * books or cancels a session.
 */
package com.ralnoto.wisdomtreeformember.course;

import com.ralnoto.wisdomtreeformember.player.InitLive;
import com.ralnoto.wisdomtreeformember.player.Video;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveCourseInfo implements Serializable {

	public static final long serialVersionUID = 1L;
	public String status, msg;
	public long currentTime;
	public ArrayList<LiveCourse> rt;

	public static class LiveCourse implements Serializable {

		private static final long serialVersionUID = 1L;
		public String uuid;
		public String liveName;
		public String courseId;
		public String courseName;
		public String speakerName;
		public String isPublic;
		public String courseType;
		public Integer liveId;
		public String img;
		public String recruitId;
		/**
		 * Milliseconds parsed from liveTime by MeetActivity.sortByliveTime, and the only key its
		 * comparator uses, so it must be filled before sorting.
		 */
		public long t;
		public String introduce;
		public String isSchoolHome;

		public String liveTime;

		public String livePlanEndTime;

		public String status;

		public List<Video> videos;
		
		public String teacherUserIntroduce; 

		public String liveType;
		public int livecourseType;
		/**
		 * MeetActivity treats -1 as not open to outside booking and stops there.
		 */
		public int canOrder;
		public int loginNumber;
		/**
		 * Set from a line-list reply, where an empty value becomes 1 and an empty interval below
		 * becomes 0.
		 */
		public int liveBear;
		public int liveBaerTimeInterval;

		public String advanceJoinTime;

		public Integer schoolCourseType;
		public String schoolName;
		public String logoPic;

		public Integer permissionType;
		public String permissionMge;
		public String isDown = "0";
		public String meetName;
		public String meetCoverImg;
		public boolean isShowMore = false;
		/**
		 * The live player is opened only when this list is non-null and has at least one entry.
		 */
		public ArrayList<LiveUrl> liveStreams;
		public boolean isCollected = false;
		public InitLive initLive;
		public static class LiveUrl implements Serializable {

			private static final long serialVersionUID = 1L;

			public String url, lineID, title, protocol, kind;
			public boolean isSelect;
		}


	}


}
