/*
 * Holds the relative endpoint paths for LiveService. As compile-time constants, they can be used
 * inside Retrofit's GET annotations.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.base;

public class LiveUrl {
    public static final String FIND_LIVE_LIST = "/appmember/salon/live/findLiveList";
    public static final String FIND_LIVE_BANNER = "/appmember/salon/live/findLiveBanner";
    public static final String LIVE_COUNTS = "/appmember/salon/live/liveCounts";
    //热门推荐列表
    public static final String HOT_RECOMMEND_LIST = "/appmember/salon/live/hotRecommendList";
    public static final String LIVE_NUM = "/appmember/member/live/getLiveUsedPeopleNum";
}
