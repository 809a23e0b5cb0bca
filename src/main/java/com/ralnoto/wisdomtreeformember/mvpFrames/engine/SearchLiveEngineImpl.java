/*
 * Implements the live-search Model by forwarding each call to one request on the service from
 * RetrofitClient.getApiService(). It fetches a live course's search data by recruit and user id,
 * live course names matching a search string, and one live course by its live id.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.engine;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.live.vo.LiveCourseName;
import com.ralnoto.wisdomtreeformember.live.vo.SearchLiveCourseInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.SearchLiveContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.RetrofitClient;
import com.ralnoto.wisdomtreeformember.my.vo.ReplayVideoEnterty;

import java.util.List;

import rx.Observable;

/**
 * ::Model层的实现::
 */

public class SearchLiveEngineImpl implements SearchLiveContract.Model {

    @Override
    public Observable<SearchLiveCourseInfo> getSearchLiveData(@NonNull String recruitId, String userId) {
        return RetrofitClient.getApiService().getSearchLiveCourse(recruitId, userId);
    }

    @Override
    public Observable<BaseEntity<List<LiveCourseName>>> getSearchLiveCourseNameData(@NonNull String search) {
        return RetrofitClient.getApiService().getSearchLiveCourseName(search);
    }

    @Override
    public Observable<ReplayVideoEnterty> getLiveCourseData(@NonNull String liveId) {
        return RetrofitClient.getApiService().getSLiveCourse(liveId);
    }
}
