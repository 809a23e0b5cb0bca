/*
 * Serializable response shape for a video list: status, message, server time and the list of
 * GreatVideo entries.
 */
package com.ralnoto.wisdomtreeformember.course;

import com.ralnoto.wisdomtreeformember.player.InitLive;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class GreatVideoInfo implements Serializable {
	public String status;
	public long currentTime;
	public ArrayList<GreatVideo> rt;
	public String msg;

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the server fields of one video plus client-side state: the collected flag, the local
	 * file, and a download state that starts at 3.
	 */
	public static class GreatVideo implements Serializable{
		private static final long serialVersionUID = 1L;
		public Integer id;
		public String teacherName;
		public String videoName;
		public long videoLength;
		public String ogranizationName;
		public String letvUnique;
		public String videoType;
		public Integer duration;// 时长
		public Integer size;
		public String thumbnailPath;// 缩略图
		public String storage;
		public String isHot;
		public InitLive initLive;
		public int downloadIndex;
		public int fileName;
		public boolean isCollected=false;//是否收藏
		public File file = null;
		public int downState=3;//下载状态
	}

}
