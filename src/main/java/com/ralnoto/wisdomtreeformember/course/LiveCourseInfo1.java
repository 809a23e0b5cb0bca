/*
 * Serializable response holder with the same outer shape as LiveCourseInfo, whose course entry
 * lacks isSchoolHome and adds video size, duration and share text. MeetActivity keeps one
 * LiveCourse of this type as its replay target. It sets liveName before it requests the replay,
 * fills videos from the reply, and hands the object to LiveVideoUtil.playReplayeVideo. Because the
 * nested types share simple names with those in LiveCourseInfo, code that uses both must qualify
 * them by their outer class, as MeetActivity does.
 */
package com.ralnoto.wisdomtreeformember.course;

import com.ralnoto.wisdomtreeformember.player.InitLive;
import com.ralnoto.wisdomtreeformember.player.Video;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveCourseInfo1 implements Serializable {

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
		public long t;
		public String introduce;

		public String liveTime;

		public String livePlanEndTime;

		public String status;

		/**
		 * Replay clips parsed from the replay reply; MeetActivity plays only when this is non-null
		 * and non-empty, and otherwise shows a transcoding notice.
		 */
		public List<Video> videos;
		
		public String teacherUserIntroduce; 

		public String liveType;

		public int livecourseType;
		public int canOrder;
		public int loginNumber;
		public int liveBear;
		public int liveBaerTimeInterval;

		public String advanceJoinTime;

		public Integer schoolCourseType;
		public String schoolName;
		public String logoPic;

		public Integer permissionType;
		public String permissionMge;
		/**
		 * Starts as "0" for each new entry unless deserialization sets it.
		 */
		public String isDown = "0";

		public String meetName;
		public String meetCoverImg;
		public boolean isShowMore = false;
		public boolean isCollected = false;

		public ArrayList<LiveUrl> liveStreams;

		public static class LiveUrl implements Serializable {

			private static final long serialVersionUID = 1L;

			public String url, lineID, title, protocol, kind;
			public boolean isSelect;
		}

		public InitLive initLive;
		public String videoSize;
		public String duration;

		public String shareTitle;
		public String shareContent;
		public String shareUrl;
	}
}
