/*
 * Sends requests that fetch read counts and like status for different kinds of content, and
 * requests that add or remove a like. A single lazily created instance is shared. Each call clears
 * the inherited hashMap and refills it, so parameters from an earlier request are dropped. Replies
 * go to the given Handler with fixed codes, used both as what and as arg: 10 for read counts, and
 * 11, 12 and 13 for like ok, cancel and status.
 */
package com.ralnoto.wisdomtreeformember.dynamic;

import android.os.Handler;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.base.UrlBase;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class ReadAndSayGoodUtil extends UrlBase{
	private static final String SAY_GOOD_OK = "";
	private static final String SAY_GOOD_CANCEL = "";
	private static final String SAY_GOOD_STATUS = "";
	/**
	 * One read-count endpoint for each content kind; getReadNum chooses among them by which.
	 */
	private static final String READ_DONGTAI =  IPUtil.HXAPP+"/appmember/member/count/contentAccess";
	private static final String READ_COURSE =  IPUtil.HXAPP+"/appmember/member/count/courseAccess";
	private static final String READ_VEDIO =  IPUtil.HXAPP+"/appmember/member/count/videoAccess";
	private static final String READ_LIVE =  IPUtil.HXAPP+"/appmember/member/count/liveAccess";
	private static final String READ_SERVER =  IPUtil.HXAPP+"/appmember/member/count/helpAccess";
	private static final int REQUEST_SAY_GOOD_OK_WHAT = 11;
	private static final int REQUEST_SAY_GOOD_CANCEL_WHAT = 12;
	private static final int REQUEST_SAY_GOOD_STATUS_WHAT = 13;
	/**
	 * The detail activity matches what 10 to parse the read reply.
	 */
	private static final int REQUEST_READ_WHAT = 10;
	private static final int REQUEST_SAY_GOOD_OK_ARG = 11;
	private static final int REQUEST_SAY_GOOD_CANCEL_ARG = 12;
	private static final int REQUEST_SAY_GOOD_STATUS_ARG = 13;
	private static final int REQUEST_READ_ARG = 10;
	private ReadAndSayGoodUtil(){};
	private static ReadAndSayGoodUtil instance = null;
	public static ReadAndSayGoodUtil getInstance(){
		if(instance==null){
			instance = new ReadAndSayGoodUtil();
		}
		return instance;
	}
	
	/**
	 * 获取阅读学习数量
	 * @param hand
	 * @param courseId
	 */
	public void getReadNum(Handler hand,String courseId,String userId,int which){
		// An empty id returns at once, with no request and no reply message.
		if (TextUtils.isEmpty(courseId)) {
			return;
		}
		hashMap.clear();
		hashMap.put("userId", userId);
		// which picks the id parameter and the endpoint: 0 for dynamic content (contentId), 1 for
		// course, 2 for live, 3 for video, and anything else for help. For example, which 2 with
		// id 7 sends liveId 7 to READ_LIVE. All kinds reply with what and arg 10, so the receiver
		// cannot tell them apart by code.
		switch (which) {
		case 0:
			hashMap.put("contentId", courseId);
			new RequestUtil(hand, READ_DONGTAI, hashMap, REQUEST_READ_WHAT, REQUEST_READ_ARG).request();
			break;
		case 1:
			hashMap.put("courseId", courseId);
			new RequestUtil(hand, READ_COURSE, hashMap, REQUEST_READ_WHAT, REQUEST_READ_ARG).request();
			break;
		case 2:
			hashMap.put("liveId", courseId);
			new RequestUtil(hand, READ_LIVE, hashMap, REQUEST_READ_WHAT, REQUEST_READ_ARG).request();
			break;
		case 3:
			hashMap.put("videoId", courseId);
			new RequestUtil(hand, READ_VEDIO, hashMap, REQUEST_READ_WHAT, REQUEST_READ_ARG).request();
			break;
		default:
			hashMap.put("helpId", courseId);
			new RequestUtil(hand, READ_SERVER, hashMap, REQUEST_READ_WHAT, REQUEST_READ_ARG).request();
			break;
		}
	}
	
	/**
	 * 获取赞学习的状态
	 * @param hand
	 * @param courseId
	 */
	public void getSayGoodStatus(Handler hand,String courseId,String userId){
		// Sends courseId and userId; the reply arrives with what and arg 13.
		hashMap.clear();
		hashMap.put("courseId", courseId);
		hashMap.put("userId", userId);
		new RequestUtil(hand, SAY_GOOD_STATUS, hashMap, REQUEST_SAY_GOOD_STATUS_WHAT, REQUEST_SAY_GOOD_STATUS_ARG).request();
	}
	
	/**
	 * 赞
	 * @param hand
	 * @param courseId
	 */
	public void sendSayGoodOk(Handler hand,String courseId,String userId){
		// Sends courseId and userId; the reply arrives with what and arg 11.
		hashMap.clear();
		hashMap.put("courseId", courseId);
		hashMap.put("userId", userId);
		new RequestUtil(hand, SAY_GOOD_OK, hashMap, REQUEST_SAY_GOOD_OK_WHAT, REQUEST_SAY_GOOD_OK_ARG).request();
	}
	
	/**
	 * 取消赞
	 * @param hand
	 * @param courseId
	 */
	public void cancelSayGood(Handler hand,String courseId,String userId){
		// Sends courseId and userId; the reply arrives with what and arg 12.
		hashMap.clear();
		hashMap.put("courseId", courseId);
		hashMap.put("userId", userId);
		new RequestUtil(hand, SAY_GOOD_CANCEL, hashMap, REQUEST_SAY_GOOD_CANCEL_WHAT, REQUEST_SAY_GOOD_CANCEL_ARG).request();
	}
}
