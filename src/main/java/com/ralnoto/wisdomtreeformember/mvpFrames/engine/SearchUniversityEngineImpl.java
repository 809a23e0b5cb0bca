/*
 * Implements the university-search Model with a single paged search. The user id, term id, search
 * string, page number and page size go unchanged to getSearchUniversityCourse on the service from
 * RetrofitClient.getApiService(), which returns a list of AllUniversityCourseReportData wrapped in
 * BaseEntity.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.engine;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.SearchUniversityContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.RetrofitClient;
import com.ralnoto.wisdomtreeformember.studydetail.AllUniversityCourseReportData;

import java.util.List;

import rx.Observable;

/**
 * ::Model层的实现::
 */

public class SearchUniversityEngineImpl implements SearchUniversityContract.Model {
    @Override
    public Observable<BaseEntity<List<AllUniversityCourseReportData>>> getSearchUniversityData(@NonNull String userId, @NonNull String termId, @NonNull String searchStr, @NonNull int pageNum, @NonNull int pageSize) {
        return RetrofitClient.getApiService().getSearchUniversityCourse(userId, termId, searchStr, pageNum, pageSize);
    }
}
