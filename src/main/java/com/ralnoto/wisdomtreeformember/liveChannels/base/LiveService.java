/*
 * Declares Retrofit GET endpoints for live banners, the paged live list, live counts, hot
 * recommendations and the live used-people number. Each returns an RxJava Flowable of its response
 * bean. Paths come from LiveUrl, and findLiveList sends page and pageSize as string query
 * parameters.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.base;

import com.ralnoto.wisdomtreeformember.live.vo.LiveNum;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BannnerBeanResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.HotBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.LiveCountResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.LivePreviewListBeanResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LiveService {
    @GET(LiveUrl.FIND_LIVE_BANNER)
    Flowable<BannnerBeanResponse> getLiveBanner();

    @GET(LiveUrl.FIND_LIVE_LIST)
    Flowable<LivePreviewListBeanResponse> findLiveList(
            @Query("page") String page,
            @Query("pageSize") String pageSize
    );

    @GET(LiveUrl.LIVE_COUNTS)
    Flowable<LiveCountResponse> liveCounts();

    @GET(LiveUrl.HOT_RECOMMEND_LIST)
    Flowable<HotBean> hotRecommendList();

    @GET(LiveUrl.LIVE_NUM)
    Flowable<LiveNum> getLiveUsedPeopleNum();
}
