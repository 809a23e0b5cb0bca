/*
 * Holds a reply's rt list of replay videos, each with an id, a duration string and an InitLive.
 * There are only getters, so fields stay null unless filled by reflection.
 */
package com.ralnoto.wisdomtreeformember.my.vo;

import com.ralnoto.wisdomtreeformember.player.InitLive;

import java.util.List;

/**
 * 已结束直播的回放视频列表
 */
public class ReplayVideoEnterty {

	private List<RtBean> rt;

	public List<RtBean> getRt() {
		return rt;
	}

	public static class RtBean {
		private String videoId;
		private String videoDuration;
		private InitLive initVideo;

		public String getVideoId() {
			return videoId;
		}

		public String getVideoDuration() {
			return videoDuration;
		}

		public InitLive getInitVideo() {
			return initVideo;
		}
	}
}
