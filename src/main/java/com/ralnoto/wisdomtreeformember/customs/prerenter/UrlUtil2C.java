/*
 * Builds requests for two member endpoints under IPUtil.HXAPP: a paged video search filtered by
 * tag, and a lookup of a video's play count. Each call refills the inherited request map and hands
 * it, with the caller's Handler and what code, to the network RequestUtil with a timeout of "10".
 */
package com.ralnoto.wisdomtreeformember.customs.prerenter;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class UrlUtil2C extends MyBaseUrl {

	// 搜索列表网址
	private static String url = IPUtil.HXAPP + "/appmember/member/toc/getTagVideoByTypeTag";

	// 查询视频的点播数
	private static String GET_VIDEO_WATCH_COUNT = IPUtil.HXAPP + "/appmember/member/toc/videoCount";


	/**
	 * 搜索列表接口
	 * 
	 * @param hand
	 */
	public static void searchList(Handler hand, String pageSize, int page, String typeTag, int what) {
		// The map is shared across calls, so it is cleared first; otherwise a videoIdStr left over
		// from videoCount would be sent along with a search.
		request.clear();
		request.put("typeTag", typeTag);//搜索的内容
		request.put("pageSize", pageSize);//显示个数
		// The page number is sent as text, so page 3 becomes "3"; pageSize already arrives as a
		// string.
		request.put("page", page+"");//当前第几页
		// The caller's what value fills both code positions of the request.
		new com.ralnoto.wisdomtreeformember.net.RequestUtil(hand, url, request, what, what).initTimeout("10").request();
	}

	/**
	 * 视频点播数接口
	 *
	 * @param hand
	 */
	public static void videoCount(Handler hand, String videoId, int what) {
		request.clear();
		request.put("videoIdStr", videoId);//视频id
		new com.ralnoto.wisdomtreeformember.net.RequestUtil(hand, GET_VIDEO_WATCH_COUNT, request, what, what).initTimeout("10").request();
	}


}
