/*
 * Serializable chapter-list response: status, message, server time and an rt holding the course's
 * Chapter list.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

import com.ralnoto.wisdomtreeformember.vlcplayer.bean.Chapter;

import java.io.Serializable;
import java.util.ArrayList;

public class ChapterLessonInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String status;

	public String msg;

	public String currentTime;

	public Rt rt;

	public class Rt implements Serializable {

		private static final long serialVersionUID = 1L;

		public ArrayList<Chapter> chapterList;// 章节

	}

	/**
	 * Has no fields.
	 */
	public class StudiedLessonDto implements Serializable {

		private static final long serialVersionUID = 1L;

	}
}
