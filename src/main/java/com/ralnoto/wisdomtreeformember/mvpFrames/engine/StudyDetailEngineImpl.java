/*
 * Study-detail model that forwards both queries to the Retrofit API service from RetrofitClient
 * and returns its observable as is. It adds no caching, threading or checks of its own. The caller
 * subscribes and chooses the schedulers.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.engine;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.FillterNameInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.RetrofitClient;
import com.ralnoto.wisdomtreeformember.studydetail.AllUniversityCourseReportData;

import java.util.List;

import rx.Observable;

public class StudyDetailEngineImpl implements StudyDetailEngine {
    /**
     * All six arguments go to getAllUniversityCourse in the declared order, so the page number and
     * page size stay ints all the way to the service interface.
     */
    @Override
    public Observable<BaseEntity<List<AllUniversityCourseReportData>>> getStudyGradientData(@NonNull String termId,
                                                                                            @NonNull String schoolId,
                                                                                            @NonNull int currentPage,
                                                                                            @NonNull int pageSize,
                                                                                            @NonNull String keyword,
                                                                                            @NonNull String sort) {
        return RetrofitClient.getApiService()
                .getAllUniversityCourse(termId, schoolId, currentPage, pageSize, keyword, sort);
    }

    /**
     * Uses requestStudyDetailsProvinceFillterName on the same service, with termId placed before
     * schoolId as in the declaration.
     */
    @Override
    public Observable<BaseEntity<List<FillterNameInfo.RtEntity.CategoryEntity>>> getFillterNameData(@NonNull String termId,
                                                                                                     @NonNull String schoolId) {
        return RetrofitClient.getApiService()
                .requestStudyDetailsProvinceFillterName(termId, schoolId);
    }
}
