/*
 * Static helpers that each send one live-related request. Every method clears the shared request
 * parameters, puts its own keys, builds a RequestUtil with a path, the caller's Handler and
 * message codes, and calls request(). Clearing first keeps parameters from an earlier call out of
 * the next one.
 */
package com.ralnoto.wisdomtreeformember.live.url;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

/**
 *
 *  LiveUrl.java
* Description:   直播的请求链接
 */
public class LiveUrl extends MyBaseUrl {
    /**
     * Handler message codes; the pairs 3/4 and 5/6 have distinct values, so a Handler can tell
     * them apart.
     */
    public static final int GET_LIVES_SUCCESS = 3;
    public static final int GET_LIVE_FAIL = 4;

    public static final int GET_NUM_SUCCESS = 5;
    public static final int GET_NUM_FAIL = 6;


    /**
     * Unlike the private paths below, these public paths carry no IPUtil.HXAPP prefix, so the
     * caller must join them to a base address.
     */
    public static final String URL_LIVE_SEARCHCOURSENAME ="/appmember/member/live/searchLiveCourse";//根据课程名称搜索课程信息
    public static final String URL_LIVE_COURSEINFO ="/appmember/member/live/displayLiveCourse";//直播课程信息

    private static final String LIVE_READY_PATH = IPUtil.HXAPP +"/appmember/member/live/getReadyLiveV2";//直播准备
    public static final String Get_LiveInfo_ByLiveId = "/appmember/member/live/getEndedLiveVideoByIdV2";//回放根据liveId 获取直播回放信息
    private static final String CHANGE_URL_URL = IPUtil.HXAPP +"/appmember/member/live/changeLiveUrl";//切换线路
    private static final String CHANGE_URL_URL_V2 = IPUtil.HXAPP +"/appmember/member/live/changeLiveUrlV2";//切换线路
    private static final String LIVE_NUM = IPUtil.HXAPP +"/appmember/member/live/getLiveUsedPeopleNum";//观看直播人数

    public static void getLiveCorse(Handler hand, String userId, int what) {
        request.clear();
        request.put("userId", userId);
        // The same what fills both code positions, where getWatchLiveNum passes separate success
        // and fail codes.
        RequestUtil util = new RequestUtil(hand, LIVE_READY_PATH, request, what, what);
        util.request();
    }

    public static void changeLiveUrl(Handler hand, String liveId, String lineId, String uuid, int what) {
        request.clear();
        request.put("liveId", liveId);
        request.put("lineId", lineId);
        request.put("uuid", uuid);
        RequestUtil util = new RequestUtil(hand, CHANGE_URL_URL, request, what, what);
        util.request();
    }


    public static void changeLiveUrlV2(Handler hand, String liveId, String lineId, String uuid, int what) {
        request.clear();
        request.put("liveId", liveId);
        request.put("lineId", lineId);
        request.put("uuid", uuid);
        // Besides the path, this extra type parameter, fixed at "2", is the only difference from
        // changeLiveUrl.
        request.put("type","2");
        RequestUtil util = new RequestUtil(hand, CHANGE_URL_URL_V2, request, what, what);
        util.request();
    }

    public static void getWatchLiveNum(Handler hand, int success, int fail) {
        // Cleared and left empty, so this request sends no parameters.
        request.clear();
        RequestUtil util = new RequestUtil(hand, LIVE_NUM, request, success, fail);
        util.request();
    }

}
